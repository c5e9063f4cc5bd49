/*
 * Shows a course's material categories in a collapsible expandable list and opens downloaded
 * material files. Categories passed in the arguments are shown at once. When a course uid is
 * given, a background task on the view model's executor is started, and the categoriesData
 * observer replaces the list contents in place, so the adapter, which holds the same list, sees
 * them. The fileData observer opens a finished file in an external viewer through a FileProvider
 * URI, or shows a toast with the error. Tapping the title hides or shows the list and flips the
 * arrow icon.
 */
package app.materials;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

public class MaterialCategoriesFragment extends BaseFragment {
    /**
     * The request code checked in onRequestPermissionsResult; results with any other code are
     * ignored.
     */
    private static final int REQ_WRITE_PERM = 0x202;
    public static final int DEFAULT_CODE = 0;

    public String courseUid;
    public String title;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    public List<MaterialCategory> categories;
    public ExpandableListView categoriesList;
    public ImageView expandIcon;
    public TextView titleView;
    public TextView emptyView;
    public ProgressBar progressBar;
    public MaterialCategoryAdapter adapter;
    /**
     * Scoped to this fragment, so the view model and its categoriesResult survive configuration
     * changes, and the guard in onActivityCreated can skip a second fetch.
     */
    public MaterialCategoriesViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_categories;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing categories argument falls back to an empty list, so the later isEmpty, clear
        // and addAll calls work.
        categories = requireArguments().getParcelableArrayList("arg_categories");
        if (categories == null) {
            categories = new ArrayList<>();
        }
        // Empty strings stand for absent values: an empty uid skips the network load, and an empty
        // title keeps the layout's text.
        courseUid = requireArguments().getString("arg_course_uid", "");
        title = requireArguments().getString("arg_title", "");

        // The adapter is built before the view exists so that onViewCreated can attach it.
        adapter = new MaterialCategoryAdapter(getContext(), categories);
        viewModel = new ViewModelProvider(this).get(MaterialCategoriesViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        categoriesList = view.findViewById(R.id.expandable_list_view);
        expandIcon = view.findViewById(R.id.expandImageView);
        titleView = view.findViewById(R.id.material_categories_fragment_title);
        progressBar = view.findViewById(R.id.progress_bar);
        emptyView = view.findViewById(R.id.emptyTextViewCategories);

        // Collapsing sets GONE rather than INVISIBLE, so the hidden list takes no space. The icon
        // shows expand-more while the list is collapsed and expand-less while it is open.
        titleView.setOnClickListener(v -> {
            if (categoriesList.getVisibility() == View.VISIBLE) {
                categoriesList.setVisibility(View.GONE);
                expandIcon.setImageResource(R.drawable.ic_expand_more_24dp);
            } else {
                categoriesList.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(R.drawable.ic_expand_less_24dp);
            }
        });
        if (!title.isEmpty()) {
            titleView.setText(title);
        }

        // The empty message reflects only the argument list. The network result below does not
        // change it.
        emptyView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        categoriesList.setAdapter(adapter);
        categoriesList.setOnChildClickListener(new CategoryChildClickListener(this));
        // Matches the arrow to the list's initial visibility from the layout, since the click
        // listener only updates it on taps.
        if (categoriesList.getVisibility() == View.VISIBLE) {
            expandIcon.setImageResource(R.drawable.ic_expand_less_24dp);
        } else {
            expandIcon.setImageResource(R.drawable.ic_expand_more_24dp);
        }
        // Every result, success or failure, hides the progress bar that onActivityCreated showed.
        viewModel.categoriesData.observe(getViewLifecycleOwner(), result -> {
            progressBar.setVisibility(View.GONE);
            if (result.data == null) {
                // A failed load shows its code and message, e.g. "404 Not Found", or a leading
                // space before the error text when the code is empty.
                Toast.makeText(getContext(),
                        result.code + " " + result.message, Toast.LENGTH_SHORT).show();
            } else {
                List<MaterialCategory> categories = result.data.categories;
                // An empty server list leaves the current categories untouched. Otherwise the list
                // is shown, its contents are swapped and group 0 is opened, which works because
                // the list is non-empty here.
                if (!categories.isEmpty()) {
                    categoriesList.setVisibility(View.VISIBLE);
                    this.categories.clear();
                    this.categories.addAll(categories);
                    adapter.groups = this.categories;
                    adapter.notifyDataSetChanged();
                    categoriesList.expandGroup(0);
                }
            }
        });
        viewModel.fileData.observe(getViewLifecycleOwner(), result -> {
            progressBar.setVisibility(View.GONE);
            // The list is re-enabled as soon as any file result arrives, whether it is a success
            // or an error.
            categoriesList.setEnabled(true);
            Toast toast;
            if (result.data == null) {
                toast = Toast.makeText(getContext()
                        , result.code + " " + result.message, Toast.LENGTH_SHORT);
            } else {
                File file = result.data;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider". It has to match the app's
                // declared FileProvider, or getUriForFile throws IllegalArgumentException.
                Uri apkUri = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".provider", file);
                // The MIME type comes from the extension of the lowercased URI. For example, a URI
                // ending in report.PDF gives pdf and then application/pdf, while an unknown
                // extension leaves the type null.
                intent.setDataAndType(apkUri,
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                MimeTypeMap.getFileExtensionFromUrl(
                                        apkUri.toString().toLowerCase())));

                // The read grant lets the external viewer open the provider URI, and NO_HISTORY
                // keeps that viewer out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // When no installed app handles the intent, a toast says so instead of
                // startActivity throwing ActivityNotFoundException.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(intent);
                    return;
                } else {
                    toast = Toast.makeText(getContext(),
                            R.string.error_message_no_app, Toast.LENGTH_SHORT);
                }
            }
            // Reached for both the error toast and the no-app toast. A successful launch returns
            // before this line.
            toast.show();
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without a course uid nothing is fetched, and the progress bar keeps its layout state.
        if (!courseUid.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            // Categories are loaded only once per view model
            if (viewModel.categoriesResult.getValue() == null) {
                // The task receives the view model and the uid and runs on the view model's
                // four-thread pool, off the main thread.
                viewModel.getExecutorService().execute(new MaterialCategoriesTask(viewModel, courseUid));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == REQ_WRITE_PERM) {
            // Only the first result is checked. A denial removes the item click listener from the
            // list.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                categoriesList.setOnItemClickListener(null);
            }
        }
    }
}
