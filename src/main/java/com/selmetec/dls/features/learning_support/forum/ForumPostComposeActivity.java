/*
 * Lets the user write a forum post for a theme and send it. The theme id and name come from intent
 * extras, and the name prefills the subject. On the send menu item, non-empty content is packed
 * into a ForumPost and sent through a send task owned by a ViewModel. The screen then observes
 * that view model's result LiveData with a ScreenObserver.
 */
package com.selmetec.dls.features.learning_support.forum;

import app.util.DialogUtils;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import ui.BaseActivity;

import app.observers.ScreenObserver;

import app.remote.tasks.RpcTask2;
import app.remote.tasks.ForumApi;

public class ForumPostComposeActivity extends BaseActivity {
    public int themeId;
    public String themeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forum_post_compose);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt yields 0 when "forum_theme_id" is absent.
            themeId = bundle.getInt("forum_theme_id");
            themeName = bundle.getString("forum_theme_naziv");
            // With a theme name the subject is already filled, so focus moves straight to the
            // content field.
            if (themeName != null) {
                EditText editSubject = (EditText) findViewById(R.id.editForumPostComposeSubject);
                editSubject.setText(themeName);
                EditText edit = (EditText) findViewById(R.id.editForumPostComposeContent);
                edit.requestFocus();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.forum_post_compose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_forum_post_compose_send) {
            if (isValidInput()) {
                // post.title takes the value from the subject field.
                ForumApi.ForumPost post = RpcTask2.getClient().new ForumPost();
                post.themeId = themeId;
                post.title = ((EditText) findViewById(R.id.editForumPostComposeSubject)).getText().toString();
                post.content = ((EditText) findViewById(R.id.editForumPostComposeContent)).getText().toString();

                // Shown before the send starts, so the user gets feedback while the request runs.
                Toast.makeText(getApplication(), getString(R.string.forum_post_compose_sending), Toast.LENGTH_SHORT).show();

                // Scoped to this activity, so the view model and its postResult survive
                // configuration changes and a rotation does not resend the post.
                v4.ForumPostViewModel vm = new ViewModelProvider(this).get(v4.ForumPostViewModel.class);
                // The post is sent only once per view model; later taps just observe the result
                if (vm.postResult == null) {
                    vm.postResult = new MutableLiveData<>();
                    // The task receives a one-element array holding the post assembled above.
                    vm.new SendPostTask(null).execute(new ForumApi.ForumPost[]{post});
                }
                vm.postResult
                        .observe(this, new ScreenObserver(this, 3));
            }
        }

        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the content is required; after trimming, whitespace-only content counts as empty and
     * triggers an alert anchored at the content field. The subject is not checked.
     */
    private boolean isValidInput() {
        boolean isValid = true;

        EditText editContent = (EditText) findViewById(R.id.editForumPostComposeContent);
        String strContent = editContent.getText().toString().trim();

        if (strContent.length() == 0) {
            DialogUtils.showAlert(this,
                    getString(R.string.app_name),
                    R.mipmap.ic_launcher,
                    findViewById(R.id.editForumPostComposeContent),
                    getString(R.string.forum_post_compose_content_required),
                    getString(R.string.ok));
            isValid = false;
        }

        return isValid;
    }

    public static final int NONE = 0;
}
