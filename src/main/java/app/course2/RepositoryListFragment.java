/*
 * Shows the repository elements of a course history and module, and opens or downloads one when it
 * is tapped. Two list loaders, ids 0 and 1, both use RepositoryListCallback, and each flattens the
 * repositories of the returned modules into the shared RepositoryAdapter. Tapping a category 5
 * element publishes it through the activity-scoped VideoCourseViewModel. Any other element starts
 * loader 2, whose FileDownloadCallback opens the downloaded file in another app and then destroys
 * the loader.
 */
package app.course2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.lifecycle.MutableLiveData;

import app.base.ApiResult;
import app.base.BaseFragment;
import app.base.NetworkLoader;

import com.selmetec.dls.features.videocourse.VideoCourseViewModel;
import com.selmetec.iss.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.ModuleDescriptor;
import app.model.RepositoryItem;

import retrofit2.Response;

public class RepositoryListFragment extends BaseFragment {
    public static final int LOADER_ID = 0;

    public RepositoryAdapter adapter;

    public int courseHistoryId;
    public int moduleId;

    public ListView listView;
    public TextView emptyView;
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repository;
    }

    @Override
    public void onCreate(Bundle arg) {
        super.onCreate(arg);

        courseHistoryId = requireArguments().getInt("arg_course_history_id");
        moduleId = requireArguments().getInt("arg_module_id");

        // Created once per fragment instance with an empty list; later results reach it through
        // updateItems.
        adapter = new RepositoryAdapter(getContext(), new ArrayList<>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = view.findViewById(R.id.list_view);
        emptyView = view.findViewById(R.id.empty_view);
        progressBar = view.findViewById(R.id.progress_bar);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RepositoryItem item = adapter.getItem(position);
                if (item == null) return;

                // Video elements go to the video course screen, other elements are downloaded
                if (item.categoryId == 5) {
                    VideoCourseViewModel viewModel =
                            new ViewModelProvider(getActivity()).get(VideoCourseViewModel.class);

                    // The LiveData is created here when the shared view model has none. setValue
                    // needs the main thread, which this click listener runs on.
                    if (viewModel.contentLiveData == null) {
                        viewModel.contentLiveData = new MutableLiveData<>();
                    }
                    viewModel.contentLiveData.setValue(item);
                } else {
                    Bundle args = new Bundle(2);
                    args.putInt("arg_file_repository_element_id", item.id);
                    // initLoader reuses a live loader with the same id and ignores new args, which
                    // is why onLoadFinished destroys loader 2. Without that, a second tap would
                    // not download the newly chosen element.
                    LoaderManager.getInstance(RepositoryListFragment.this).initLoader(
                            2,
                            args,
                            new FileDownloadCallback());
                }
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoaderManager.getInstance(this).initLoader(
                0,
                null,
                new RepositoryListCallback());

        // Loader 1 asks for moduleId and loader 0 for module 0, as set in onCreateLoader. Both
        // results go into the same adapter, in whichever order they finish.
        LoaderManager.getInstance(this).initLoader(
                1,
                null,
                new RepositoryListCallback());
    }

    public class FileDownloadCallback implements LoaderManager.LoaderCallbacks<File> {

        @Override
        public Loader<File> onCreateLoader(int id, Bundle args) {
            progressBar.setVisibility(View.VISIBLE);

            return new FileElementLoader(getContext(), args.getInt("arg_file_repository_element_id"));
        }

        @Override
        public void onLoadFinished(Loader<File> loader, File result) {
            File data = (File) result;
            progressBar.setVisibility(View.GONE);

            if (data != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(getContext(),
                                    getContext().getPackageName() + ".provider",
                                    data);
                // The MIME type comes from the file extension in the URI. An unknown extension
                // yields null, and the file is then only reported as downloaded instead of opened.
                String mime = MimeTypeMap
                        .getSingleton()
                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));

                intent.setDataAndType(uri, mime);
                // Grants the viewer app read access to the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (mime == null) {
                    Toast.makeText(getContext(), R.string.download_complete, Toast.LENGTH_SHORT).show();
                } else try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), R.string.error_message_no_app, Toast.LENGTH_SHORT).show();
                }
            }

            // Runs for a null file too, so a failed download still frees id 2 for the next tap.
            LoaderManager.getInstance(RepositoryListFragment.this).destroyLoader(2);
        }

        @Override
        public void onLoaderReset(Loader<File> loader) {

        }
    }

    public class RepositoryListCallback extends NetworkLoader.ResultCallback<List<ModuleDescriptor>> {

        public RepositoryListCallback() {
            super();
        }

        @Override
        public void showError(String message) {
            progressBar.setVisibility(View.GONE);

            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }

        @Override
        public Loader<Response<ApiResult<List<ModuleDescriptor>>>> onCreateLoader(int id, Bundle args) {
            // Each of the two loaders shows the shared bar here and hides it in onSuccess or
            // showError.
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // Id 1 filters by the module argument, while id 0 passes 0 as the module.
            if (id == 1) {
                return new RepositoryListLoader(getContext(), courseHistoryId, moduleId);
            } else {
                return new RepositoryListLoader(getContext(), courseHistoryId, 0);
            }
        }

        @Override
        public void onSuccess(List<ModuleDescriptor> result) {
            List<ModuleDescriptor> data = (List<ModuleDescriptor>) result;
            progressBar.setVisibility(View.GONE);

            List<RepositoryItem> list = new ArrayList<>();
            // Flattens every module's repositories in order; two modules with 2 and 3 elements
            // give a 5-item list.
            for (ModuleDescriptor descriptor : data) {
                list.addAll(descriptor.repositories);
            }

            adapter.updateItems(list);
            // The check uses adapter.items after the update, so items already added by the other
            // loader keep the empty view hidden.
            if (adapter.items.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
