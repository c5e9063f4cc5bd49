/*
 * Lets the user choose exams to register for. On start, loader 0 fetches the registration status
 * and fills the adapter's list. Ticking a row posts an ExamCheckedEvent, and saveCheckedItems
 * writes it into checkedPositions, the same array the adapter reads when rebinding. The
 * options-menu item gathers the ticked ids, sends them as a JSON array through loader 1, and a
 * successful reply replaces the list and clears every tick. checkedPositions is carried across
 * recreation in the saved state, and both load callbacks refresh the menu's visibility.
 */
package app.exams;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ErrorResponse;
import app.api.ExamRegistrationResponse;
import app.api.ExamRegistrationStatus;
import app.api.RegistrationEnvelope;
import app.api.ResponseNotice;
import app.base.ApiResponse;
import app.base.BaseFragment;
import app.base.ResponseToastHandler;
import app.model.ExamRegistration;

import com.selmetec.iss.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ExamRegistrationFragment extends BaseFragment {
    public static final String TAG = ExamRegistrationFragment.class.getSimpleName();

    public RecyclerView recyclerView;

    public ProgressBar progressBar;
    public TextView errorText;

    /**
     * One flag per entry in registrations, indexed by adapter position; true means the user ticked
     * that exam. It is null until it is restored or created by the status load.
     */
    public boolean[] checkedPositions;
    public ExamRegistrationAdapter adapter;

    /**
     * Set only from a loaded response. The adapter keeps its own list, filled with copies of these
     * references.
     */
    public List<ExamRegistration> registrations;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_registration;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            // A restored array is kept while its length matches. The status load creates one when
            // it is still null or its length differs from the loaded list.
            checkedPositions = savedInstanceState.getBooleanArray("state_checked_positions");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.exam_registration, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem registerMenuItem = menu.findItem(R.id.menu_item_register_exams);
        // The register item stays hidden until checkedPositions and the registrations from a
        // status load both exist. invalidateOptionsMenu in both callbacks
        // re-runs this.
        boolean visible = checkedPositions != null && registrations != null;
        registerMenuItem.setVisible(visible);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_item_register_exams) {
            // Walks registrations rather than the array. For example, with three exams and
            // checkedPositions {false, true, true}, the ids of the second and third exams are
            // collected.
            List<String> selected = new ArrayList<>(checkedPositions.length);
            for (int i = 0; i < registrations.size(); i++) {
                if (checkedPositions[i]) {
                    ExamRegistration registration = registrations.get(i);
                    selected.add(registration.id);
                }
            }

            // An empty selection only shows a toast, and no request is sent.
            if (selected.isEmpty()) {
                Toast.makeText(
                        getContext(),
                        R.string.error_message_no_exam_selected,
                        Toast.LENGTH_SHORT
                ).show();
            } else {
                Gson gson = new Gson();

                // The TypeToken subclass supplies List<String> as the type to serialise, so a
                // selection of ids "x" and "y" becomes the JSON text ["x","y"].
                TypeToken<List<String>> typeToken = new StringListTypeToken(this);

                String jsonArrayString = gson.toJson(selected, typeToken.getType());

                Bundle bundle = new Bundle(1);
                bundle.putString("arg_json_array", jsonArrayString);
                // restartLoader discards any earlier loader with id 1, so each tap sends the
                // current selection instead of delivering a previous result again.
                LoaderManager.getInstance(this)
                        .restartLoader(
                                1,
                                bundle,
                                new ExamRegistrationCallbacks()
                        );
            }
            // Returning true consumes the click; any other item returns false and is left to
            // default handling.
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // With no array there is nothing to keep. The restored Bundle then has no such key, and
        // onCreate reads null.
        if (checkedPositions == null) {
            return;
        }

        outState.putBooleanArray("state_checked_positions", checkedPositions);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);
        errorText = view.findViewById(R.id.error_text_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)
        );

        // Starts with an empty list that the load callbacks fill; that list object stays the same,
        // and only its contents are replaced.
        adapter = new ExamRegistrationAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // onViewCreated can run again for the same fragment instance when its view is recreated,
        // and EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // progressBar was set in onViewCreated, which the lifecycle runs before onActivityCreated.
        progressBar.setVisibility(View.VISIBLE);
        // initLoader with id 0 reuses an existing loader after recreation and delivers its last
        // result to the new callbacks.
        LoaderManager.getInstance(this)
                .initLoader(
                        0,
                        null,
                        new ExamRegistrationStatusCallbacks()
                );
    }

    @Override
    public void onDestroy() {
        // The registration lasts for the fragment's whole life, across view recreations, and ends
        // here.
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void saveCheckedItems(ExamCheckedEvent examCheckedEvent) {
        checkedPositions[examCheckedEvent.position] = examCheckedEvent.checked;
    }

    /**
     * Handles the status response in order of precedence. A notice's messages come first, then an
     * error with a positive code, and only otherwise is the registration envelope read.
     */
    public class ExamRegistrationStatusCallbacks extends ResponseToastHandler<ExamRegistrationStatus> {
        @NonNull
        @Override
        public Loader<Response<ApiResponse<ExamRegistrationStatus>>> onCreateLoader(int id, @Nullable Bundle args) {
            progressBar.setVisibility(View.VISIBLE);

            return new ExamRegistrationStatusLoader(getContext());
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Response<ApiResponse<ExamRegistrationStatus>>> loader,
                                   Response<ApiResponse<ExamRegistrationStatus>> response) {
            super.handleResponse(loader, response);

            if (result != null) {
                ExamRegistrationStatus examRegistrationStatus = (ExamRegistrationStatus) result;

                ErrorResponse errorApiResponse = examRegistrationStatus.error;
                ResponseNotice responseNotice = examRegistrationStatus.notice;

                // For messages "a" and "b", the error view shows "a\nb\n", with each line ending
                // in a newline.
                if (responseNotice != null && responseNotice.messages != null && !responseNotice.messages.isEmpty()) {
                    StringBuilder errorBuilder = new StringBuilder();
                    for (String errorLine : responseNotice.messages) {
                        errorBuilder.append(errorLine)
                                .append("\n");
                    }
                    errorText.setText(errorBuilder);
                    errorText.setVisibility(View.VISIBLE);

                } else if (errorApiResponse != null && errorApiResponse.code > 0) {
                    // Reached only when the code is above 0, so a code of 0 or below counts as no
                    // error.
                    errorText.setText(errorApiResponse.error.getMessage());
                    errorText.setVisibility(View.VISIBLE);
                } else {
                    errorText.setVisibility(View.GONE);

                    RegistrationEnvelope registrationEnvelope = ((ExamRegistrationStatus) result).registration;
                    // A missing envelope shows the not-in-progress message and leaves
                    // registrations unchanged, so on a first load the register item stays hidden.
                    if (registrationEnvelope == null) {
                        errorText.setText(R.string.exams_registration_not_in_progress);
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        registrations = registrationEnvelope.registrations;

                        // A null list from the server is treated as empty, which gives an empty
                        // adapter and a zero-length array.
                        if (registrations == null) {
                            registrations = new ArrayList<>();
                        }

                        // A restored or earlier array is kept only when its length matches the
                        // loaded list.
                        if (checkedPositions == null || checkedPositions.length != registrations.size()) {
                            checkedPositions = new boolean[registrations.size()];
                        }

                        errorText.setVisibility(View.GONE);
                        // The adapter gets the same array reference, so the values written by
                        // saveCheckedItems are what it reads when rows rebind.
                        adapter.checkedPositions = checkedPositions;
                        adapter.registrations.clear();
                        adapter.registrations.addAll(registrations);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            getActivity().invalidateOptionsMenu();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the registration request made from the menu. A null response, an HTTP failure, a
     * notice, an error code and a missing envelope each end in a message. Only a successful
     * envelope replaces the list.
     */
    public class ExamRegistrationCallbacks implements LoaderManager.LoaderCallbacks<Response<ExamRegistrationResponse>> {
        @NonNull
        @Override
        public Loader<Response<ExamRegistrationResponse>> onCreateLoader(int id, @Nullable Bundle args) {
            progressBar.setVisibility(View.VISIBLE);

            // The JSON array built in onOptionsItemSelected arrives through args, which the
            // restartLoader call for id 1 supplies.
            String selectedExamIdsJsonArray = args.getString("arg_json_array");

            return new ExamRegistrationLoader(
                    getContext(),
                    selectedExamIdsJsonArray
            );
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Response<ExamRegistrationResponse>> loader,
                                   Response<ExamRegistrationResponse> response) {
            // Done first, so every branch below, failures included, ends with the bar hidden and
            // the menu re-evaluated.
            progressBar.setVisibility(View.GONE);
            getActivity().invalidateOptionsMenu();
            if (response != null) {
                if (response.isSuccessful()) {
                    ExamRegistrationResponse examRegistrationResponse = response.body();
                    ExamRegistrationStatus examRegistration = examRegistrationResponse.data;
                    ResponseNotice responseNotice = examRegistration.notice;
                    ErrorResponse errorApiResponse = examRegistration.error;

                    if (responseNotice != null && responseNotice.messages != null && !responseNotice.messages.isEmpty()) {
                        StringBuilder errorBuilder = new StringBuilder();
                        for (String errorLine : responseNotice.messages) {
                            errorBuilder.append(errorLine)
                                    .append("\n");
                        }
                        errorText.setText(errorBuilder);
                        // Unlike in the status load, a notice or an error here also hides the
                        // list; the success branch shows it again.
                        recyclerView.setVisibility(View.GONE);
                        errorText.setVisibility(View.VISIBLE);
                    } else if (errorApiResponse != null && errorApiResponse.code > 0) {
                        errorText.setText(errorApiResponse.error.getMessage());
                        recyclerView.setVisibility(View.GONE);
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        errorText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        RegistrationEnvelope registrationResponse = examRegistration.registration;
                        // Only a non-null envelope counts as success. Otherwise an unknown-error
                        // toast is shown and the list is left as it was.
                        if (registrationResponse != null) {
                            Toast.makeText(
                                    loader.getContext(),
                                    R.string.exams_exam_registration_success,
                                    Toast.LENGTH_LONG
                            ).show();

                            registrations = registrationResponse.registrations;
                            if (registrations == null) {
                                registrations = new ArrayList<>();
                            }

                            // checkedPositions is recreated for the new list, so earlier ticks
                            // are cleared.
                            checkedPositions = new boolean[registrations.size()];
                            adapter.checkedPositions = checkedPositions;
                            adapter.registrations.clear();
                            adapter.registrations.addAll(registrations);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(
                                    loader.getContext(),
                                    R.string.exams_exam_registration_error_unknown,
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    }
                } else {
                    // For an unsuccessful HTTP reply, the toast shows the code and message, such
                    // as "500 Internal Server Error".
                    Toast.makeText(
                            loader.getContext(),
                            response.code() + " " + response.message(),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            } else {
                // A null response is reported as a connection problem.
                Toast.makeText(
                        loader.getContext(),
                        R.string.error_message_internet_connection,
                        Toast.LENGTH_SHORT
                ).show();
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Response<ExamRegistrationResponse>> loader) {
        }
    }
}
