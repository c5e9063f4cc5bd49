package app.materials;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A lecture in a material category: its material file is fetched (or taken from the downloads
 * folder) and then opened by the fragment's file observer. Lectures without material do nothing.
 */
public final class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
    public final MaterialCategoriesFragment fragment;

    public CategoryChildClickListener(MaterialCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        LectureMaterial material = fragment.categories.get(groupPosition).materials.get(childPosition);
        if (material.materialFromLecture == null || material.materialFromLecture.isEmpty()) {
            return false;
        }
        // The list stays disabled until the file observer gets the result.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.categoriesList.setEnabled(false);
        fragment.viewModel.getExecutorService().execute(new MaterialFileTask(fragment.viewModel, material.materialFromLecture));
        return true;
    }
}
