package app.dialog.actions;

import android.view.View;
import android.widget.AdapterView;

import app.homework.CallbackTask;
import app.model2.EduWallPost;

import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;

/**
 * A long press on a post of an edu-wall thread asks the server whether the post may be changed
 * (WallServis.checkPostOptions); the edit and delete options follow from the answer.
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final EduWallThreadListActivity activity;

    public ItemLongClickListener(EduWallThreadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof EduWallPost) {
            // The check runs through CallbackTask's kind 1 on a worker thread, which waits for it
            // and clears the load flag; a press while one is running starts none.
            if (!activity.holder.active) {
                new Thread(new CallbackTask(activity.holder, item, 1)).start();
            }
            return true;
        }
        return false;
    }
}
