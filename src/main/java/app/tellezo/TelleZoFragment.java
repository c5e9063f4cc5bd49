/*
 * A screen that lists archived video sessions in a grid with a search box. onViewCreated creates
 * the shared StatisticsNewRepository on first use and gets a SessionsViewModel through its
 * factory. It then attaches the adapter and the observers for sessions and stream, and starts the
 * first load. Submitting a search and the refresh menu item both reload through loadSessions, and
 * another menu item opens CreatePlaylistDialog. Every load here passes page 0 and size 0; only the
 * query changes.
 */
package app.tellezo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.concurrent.Executor;

import app.util.KeyBuilder;

import app.base.BaseFragment;
import app.base.SpaceDecoration;
import app.base.WebApiManager;

import app.observers.LiveDataObserver;
import app.observers.SwitchObserver;

import app.repository.StatisticsNewRepository;

public class TelleZoFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    public static final int DEFAULT_FLAG = 0;

    public int spanCount;
    public int spaceDecoration;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public SearchView searchView;

    public SessionsViewModel viewModel;
    public SessionsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_archive;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        System.out.println("VIDEO ARCHIVE FRAGMENT");
        Spinner spinner = view.findViewById(R.id.spinner);
        Spinner cs_spinner = view.findViewById(R.id.cs_spinner);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);
        searchView = view.findViewById(R.id.search_view);

        // The span count and spacing come from resources, so they can differ by screen
        // configuration.
        spanCount = getResources().getInteger(R.integer.video_archive_grid_span_count);
        spaceDecoration = (int) getResources().getDimension(R.dimen.recycler_view_space_decoration);

        // setIconified(false) expands the search box, and clearFocus then stops it from holding
        // focus.
        searchView.setIconified(false);
        searchView.clearFocus();

        WebApiManager webApiManager = WebApiManager.getInstance(getContext());
        // The static instanceB is created on the first call and reused afterwards, together with
        // the WebApiManager it was built with.
        if (StatisticsNewRepository.instanceB == null) {
            StatisticsNewRepository.instanceB = new StatisticsNewRepository(webApiManager, null);
        }
        StatisticsNewRepository repository = StatisticsNewRepository.instanceB;
        // The loaders' blocking calls run on AppExecutors.networkIO, not on the main thread.
        Executor executor = AppExecutors.networkIO;
        SessionsViewModel.SessionsViewModelFactory factory = new SessionsViewModel.SessionsViewModelFactory(repository, executor);

        // Resolve the view model from the store the way ViewModelProvider.get() does
        ViewModelStore store = getViewModelStore();
        String canonicalName = SessionsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = KeyBuilder.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Because the key matches the default one, a view model already held in this fragment's
        // ViewModelStore is returned instead of a new one, so it outlives view recreation.
        ViewModel model = new ViewModelProvider(store, factory).get(key, SessionsViewModel.class);
        viewModel = (SessionsViewModel) model;

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.addItemDecoration(new SpaceDecoration(spaceDecoration));

        adapter = new SessionsAdapter(new VideoSessionListener(this));
        recyclerView.setAdapter(adapter);

        // Both observers are tied to the view lifecycle. They stop when the view is destroyed and
        // are added again when onViewCreated runs again.
        viewModel.sessions.observe(getViewLifecycleOwner(), new SwitchObserver(this, 16));

        viewModel.stream.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 16));

        searchView.setOnQueryTextListener(this);

        // The first load uses whatever text the search box currently holds.
        viewModel.loadSessions(0, 0, searchView.getQuery().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.video_archive, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_video_archive_create_playlist:
                String str = CreatePlaylistDialog.TAG;
                Bundle extras = new Bundle();
                // The dialog gets an empty Bundle as its arguments and is shown under the parent
                // fragment manager with its TAG.
                CreatePlaylistDialog cpd = new CreatePlaylistDialog();
                cpd.setArguments(extras);
                cpd.show(getParentFragmentManager(), CreatePlaylistDialog.TAG);
                return true;
            case R.id.menu_item_video_archive_delete_playlist:
                throw null;
            case R.id.menu_item_video_archive_refresh:
                // The query is cleared without submitting, so onQueryTextSubmit() does not run and only the load
                // below is issued.
                searchView.setQuery("", false);
                viewModel.loadSessions(0, 0, "");
                return true;
            default:
                return false;
        }
    }


    @Override
    public boolean onQueryTextChange(String s) {
        // Returning false leaves typing to SearchView's default handling, so no load is started on
        // each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // For example, "ab" (two characters after trimming) shows the toast and does not load.
        // "abc" loads, and "" or only spaces load with an empty query. Returning true marks the
        // submit as handled.
        if (s.trim().length() > 0 && s.trim().length() < 3) {
            Toast.makeText(getContext(), R.string.video_archive_error_search_two_chars, Toast.LENGTH_SHORT).show();
            return true;
        }
        viewModel.loadSessions(0, 0, s.trim());
        return true;
    }

}
