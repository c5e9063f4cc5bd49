package v4;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model2.Forum;

import com.selmetec.dls.features.learning_support.forum.ForumListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumThemeListActivity;

/**
 * Clicks on the forum screens' lists, chosen by kind: 0 a forum of ForumListActivity opens its
 * themes.
 */
public final class ForumClickListener implements AdapterView.OnItemClickListener {

    public final Object owner;
    public final int kind;

    public ForumClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            default: {
                ForumListActivity activity = (ForumListActivity) owner;
                Object item = parent.getItemAtPosition(position);
                // Header rows and other items are ignored.
                if (item instanceof Forum) {
                    Intent intent = new Intent(activity, ForumThemeListActivity.class);
                    intent.putExtra("forum", (Forum) item);
                    activity.startActivity(intent);
                }
                break;
            }
        }
    }
}
