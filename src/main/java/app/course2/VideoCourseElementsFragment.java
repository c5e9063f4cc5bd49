/*
 * Lists a course's elements and reacts to a tap according to the element's type code. Type 1 is
 * handed to an activity-scoped view model. Types 11, 13, 14 and 17 load a test in the background
 * and open it. Every other type is downloaded through a loader and opened in an external viewer.
 * The element list arrives serialized in the arguments under "arg_elements" and is read in
 * onCreate, before onViewCreated builds the adapter over that same list. Downloads always use
 * loader id 0, which onLoadFinished destroys, so the next tap starts a fresh download instead of
 * returning the previous loader's result.
 */
package app.course2;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import androidx.loader.content.Loader;

import androidx.loader.app.LoaderManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseFragment;
import app.binding.StringUtils;
import app.model2.CourseElement;
import app.model2.Test;
import app.remote.tasks.LoadTestTask;

import com.selmetec.dls.features.test.TestExecutionActivity;
import com.selmetec.dls.features.videocourse.VideoCourseViewModel;
import com.selmetec.iss.R;

import java.io.File;
import java.util.List;

public class VideoCourseElementsFragment extends BaseFragment implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<File> {

    public static final int DEFAULT_INDEX = 0;

    public ListView listView;
    public ProgressBar progressBar;

    public List<CourseElement> elements;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments holding "arg_elements"; with no arguments bundle this line throws a
        // NullPointerException.
        elements = (List<CourseElement>) bundle.getSerializable("arg_elements");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_course_elements;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = view.findViewById(R.id.list_view);
        progressBar = view.findViewById(R.id.progress_bar);

        // The adapter shares this list, so the position passed to onItemClick indexes the same
        // elements the rows display.
        ElementsAdapter adapter = new ElementsAdapter(getContext(), elements);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final CourseElement element = elements.get(position);

        switch (element.type) {
            case 1:
                // Video element: hand it to the shared view model
                VideoCourseViewModel viewModel = new ViewModelProvider(getActivity())
                        .get(VideoCourseViewModel.class);
                if (viewModel.modulesLiveData == null) {
                    viewModel.modulesLiveData = new MutableLiveData<>();
                }
                viewModel.modulesLiveData.setValue(element);
                break;
            case 11:
            case 17:
            case 13:
            case 14:
                // Test elements: load the test and open it
                progressBar.setVisibility(View.VISIBLE);
                new TestLaunchTask(view.getContext())
                        .execute(new Test(element));
                break;
            default:
                // Clicks stay off while a download runs, so a second tap cannot start another.
                // They are switched back on in the result callback, or at once if permission must
                // first be requested.
                listView.setOnItemClickListener(null);
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The URL and name travel in the loader arguments because onCreateLoader reads
                    // them from that bundle, not from the element.
                    Bundle args = new Bundle(2);
                    args.putString("arg_file_url", element.link);
                    args.putString("arg_file_name", element.name);
                    // Loader id 0 is reused for every download. This only works because
                    // onLoadFinished destroys it; otherwise initLoader would return the existing
                    // loader and ignore the new arguments.
                    LoaderManager.getInstance(this).initLoader(0, args, this);
                } else {
                    // The request code 33594 identifies this permission request. Nothing is
                    // downloaded in this branch.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 33594);
                    listView.setOnItemClickListener(this);
                }
        }
    }

    @Override
    public Loader<File> onCreateLoader(int id, Bundle args) {
        // Called by initLoader only when no loader with id 0 exists, which is why the progress bar
        // is shown here.
        progressBar.setVisibility(View.VISIBLE);
        return new FileDownloadLoader(getContext(),
                args.getString("arg_file_url"),
                args.getString("arg_file_name"));
    }

    @Override
    public void onLoadFinished(Loader<File> loader, File data) {
        // Re-enables the clicks switched off in onItemClick, whether or not the download produced
        // a file.
        listView.setOnItemClickListener(this);
        progressBar.setVisibility(View.GONE);

        // A null file skips opening entirely; the progress bar is still hidden and the loader
        // still destroyed.
        if (data != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for this app.
            Uri fileUri = FileProvider.getUriForFile(getContext(),
                    getContext().getPackageName() + ".provider", data);

            // The extension comes from the content URI's text. For example, a URI ending in
            // "report.pdf" gives "pdf", which maps to "application/pdf".
            String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
            String mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension);

            intent.setDataAndType(fileUri, mimeType);
            // Grants the receiving app read access to the content URI, which it could not
            // otherwise open.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // With an unknown type no viewer is launched; the user only learns the download
            // finished.
            if (mimeType == null) {
                Toast.makeText(getContext(),
                        R.string.download_complete,
                        Toast.LENGTH_SHORT).show();
            } else {
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(),
                            R.string.error_message_no_app,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Removing the loader here is what lets the next tap create a new one with new arguments.
        LoaderManager.getInstance(this).destroyLoader(0);
    }

    @Override
    public void onLoaderReset(Loader<File> loader) {

    }

    /**
     * An inner class, so onPostExecute can hide the fragment's progress bar and call the
     * fragment's startActivity. Only the application context is kept.
     */
    public class TestLaunchTask extends LoadTestTask {

        @SuppressLint("StaticFieldLeak")
        public Context context;

        public TestLaunchTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void onPostExecute(Object result) {
            Test test = (Test) result;
            progressBar.setVisibility(View.GONE);

            // A test with no questions just hides the progress bar and opens nothing.
            if (test.questions.size() > 0) {
                Intent intent = new Intent(context, TestExecutionActivity.class);
                intent.putExtra("test", test);
                startActivity(intent);
            }
        }
    }

    /**
     * Picks each row's icon from the element's type code, using the same grouping that onItemClick
     * uses.
     */
    public static class ElementsAdapter extends ArrayAdapter<CourseElement> {

        public final List<CourseElement> elements;

        public ElementsAdapter(Context context, List<CourseElement> elements) {
            super(context, R.layout.item_video_course_element, elements);
            this.elements = elements;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (convertView == null) {
                // Inflates only when no recycled row is offered; a recycled row has its icon and
                // name overwritten below.
                view = StringUtils.inflate(parent, R.layout.item_video_course_element, parent, false);
            }

            CourseElement element = elements.get(position);
            ImageView iconView = view.findViewById(R.id.item_video_course_element_image);
            // The file icon is the fallback for every type other than 1 and the test codes, which
            // matches the download branch in onItemClick.
            int iconRes = R.drawable.ic_insert_drive_file_black_24dp;

            switch (element.type) {
                case 1:
                    iconRes = R.drawable.ic_ondemand_video_black_24dp;
                    break;
                case 11:
                case 17:
                case 13:
                case 14:
                    iconRes = R.drawable.ic_assignment_black_24dp;
            }

            iconView.setImageResource(iconRes);

            TextView nameView = view.findViewById(R.id.item_video_course_element_name);
            nameView.setText(element.name);

            return view;
        }
    }

}
