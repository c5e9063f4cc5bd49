/*
 * One click listener serves three list screens, and kind chooses both the branch and the type that
 * target is cast to: 0 a CourseRepositoryFragment, 1 a ForumThemeListActivity, and anything else a
 * FileBrowserActivity. For the course repository it either starts the video player for the clicked
 * item or shows a progress bar and queues a RepositoryTask that downloads the item on the view
 * model's executor. A forum theme opens the post list, with the theme and the forum as extras. A
 * file path either reopens the browser in that directory or returns the chosen path as the
 * activity result.
 */
package app.course.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.selmetec.dls.features.learning_support.forum.ForumPostListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumThemeListActivity;
import com.selmetec.dls.features.video.VideoActivity;
import com.selmetec.dls.ui.FileBrowserActivity;

import video.VideoParams;

import app.model.RepositoryItem;
import app.model2.ForumTheme;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Must match the runtime class of target, otherwise the cast in onItemClick throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ItemClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                CourseRepositoryFragment fragment = (CourseRepositoryFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayAdapter adapter = fragment.adapter;
                // The fragment's adapter, progress bar and view model are set after construction,
                // so a click that comes before that throws instead of going on with null.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                RepositoryItem item = (RepositoryItem) adapter.getItem(position);
                // A null entry in the adapter makes the click a no-op.
                if (item != null) {
                    // Type 5 items are videos and open in the player; others are downloaded
                    if (item.categoryId == 5) {
                        // The player receives a one-element list holding this item's path and uses
                        // the item's name, while the remaining arguments are passed as fixed
                        // values.
                        ArrayList list = new ArrayList<>(1);
                        list.add(item.path);
                        Context context = fragment.requireContext();
                        String name = item.name;
                        Intrinsics.checkNotNullExpressionValue(name, "repositoryElement.name");
                        VideoActivity.start(context, new VideoParams(list, name, null, 0, 12));
                    } else {
                        ProgressBar progressBar = fragment.progressBar;
                        if (progressBar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            throw null;
                        }
                        // The spinner shows while the download runs on the view
                        // model's executor, off the main thread.
                        progressBar.setVisibility(View.VISIBLE);
                        CourseRepositoryViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("courseRepositoryViewModel");
                            throw null;
                        }
                        int itemId = item.id;
                        // Mode 0 makes the task fetch the item with this id and post the outcome
                        // to the view model's fileData, and nothing in this handler hides the
                        // spinner again.
                        viewModel.executor.execute(new RepositoryTask(viewModel, itemId, 0));
                    }
                }
                return;
            }
            case 1: {
                ForumThemeListActivity activity = (ForumThemeListActivity) this.target;
                Objects.requireNonNull(activity);
                Object itemAtPosition = adapterView.getItemAtPosition(position);
                // Items that are not a ForumTheme, null included since instanceof is false for
                // null, are ignored.
                if (itemAtPosition instanceof ForumTheme) {
                    ForumTheme forumTheme = (ForumTheme) itemAtPosition;
                    Context baseContext = activity.getBaseContext();
                    Intent intent = new Intent(baseContext, ForumPostListActivity.class);
                    intent.putExtra("forum_theme", forumTheme);
                    intent.putExtra("forum", activity.forum);
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                FileBrowserActivity activity = (FileBrowserActivity) this.target;
                Objects.requireNonNull(activity);
                // Each entry is turned into a path through toString, so a null entry throws here.
                String path = adapterView.getItemAtPosition(position).toString();
                File file = new File(path);
                // Directories are browsed into, and any other path, including one that does not
                // exist, counts as the selection.
                if (file.isDirectory()) {
                    activity.openDirectory(file.toString(), true);
                } else {
                    activity.selectedPath = adapterView.getItemAtPosition(position).toString();
                    // The selected path travels back to the caller as the action string of the
                    // result Intent, together with RESULT_OK.
                    activity.setResult(Activity.RESULT_OK, new Intent().setAction((String) activity.selectedPath));
                    activity.finish();
                }
                return;
            }
        }
    }
}
