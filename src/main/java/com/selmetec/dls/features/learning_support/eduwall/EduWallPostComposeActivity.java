/*
 * Lets the user write a new wall post, edit one, or reply to one, optionally with a single
 * attached file, and sends it to the forum service. onCreate reads the wall, the edited post, the
 * parent post and the mode from the intent extras, and fills in the title and any existing text.
 * Tapping the attachment row opens the file browser, or, once a file is chosen, a menu to remove
 * or replace it. onActivityResult stores the chosen path and its MIME type, which the send action
 * later copies into the save parameters. Sending first checks that the text is not blank, then
 * runs the save in a view model whose boolean result is observed.
 */
package com.selmetec.dls.features.learning_support.eduwall;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.util.DialogUtils;
import app.dialog.actions.BooleanResultViewModel;
import app.dialog.actions.MultiChoiceClickListener;
import app.model2.EduWallPost;
import app.model2.Wall;
import app.observers.LiveDataObserver;
import app.remote.tasks.ForumApi;
import app.remote.tasks.RpcTask2;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.ui.FileBrowserActivity;
import com.selmetec.iss.R;

import java.io.File;

import ui.BaseActivity;

public class EduWallPostComposeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Sent as the post id or parent id when there is none, as for a new post or one without a
	 * parent.
	 */
	public static final int NOT_SET = 0;
	
	public ProgressBar progressBar;

	public Wall wall;
	/**
	 * post is the post being edited and parentPost the one being answered; either may be null.
	 */
	public EduWallPost post, parentPost;
	public String messageMode;
	
	/**
	 * Null until a file is picked; onClick uses it to choose between the options menu and the file
	 * browser, and the send action copies it into the request.
	 */
	public String attachmentPath;	
	public String mimeType;
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
	        if (resultCode == RESULT_OK) {
	            // The file browser returns the chosen path in the intent's action string, not in
	            // its data URI.
	            String filePath = data.getAction();
	            
	            attachmentPath = filePath;
	        	String suffix = null;
	        	String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
	        	if (extension != null) {
	        		suffix = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
	            }
	        	// Fallback when the extension gives no type: ask the content resolver about a
	        	// FileProvider URI for the same file, using the package name plus ".provider" as
	        	// the authority; getUriForFile throws if that authority does not cover the path.
	        	if (suffix == null) {
		    		Uri uri = FileProvider.getUriForFile(EduWallPostComposeActivity.this, EduWallPostComposeActivity.this.getPackageName() + ".provider", new File(filePath));
		    		if (uri != null) {
		    			suffix = EduWallPostComposeActivity.this.getContentResolver().getType(uri);
		    		}
	        	}
	        	// Stays null if both lookups fail, and is sent as it is.
	        	mimeType = suffix;
	        	
	        	((TextView)findViewById(R.id.txtEduWallAttachmentFileSelectBtn)).setText(new File(attachmentPath).getName());
	        }
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_wall_post_compose);

		progressBar = (ProgressBar)findViewById(R.id.progressBar);

		// Each extra is read by its key; a missing key leaves that field null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			wall = (Wall)bundle.getSerializable("wall");
			post = (EduWallPost)bundle.getSerializable("post");
			parentPost = (EduWallPost)bundle.getSerializable("parentPost");
			messageMode = bundle.getString("messageMode");
		}
		
		// When editing, the editor starts with the post's existing text.
		if (post != null) {
			((EditText)findViewById(R.id.editEduWallPostComposeContent)).setText(post.content);
		}
		
		TextView wallText = (TextView)findViewById(R.id.txtEduWallName);
		wallText.setText(wall.name);
		wallText.setTypeface(DlsApp.instance.getPrimaryTypeface());
		
		TextView postText = (TextView)findViewById(R.id.txtEduWallPostComposeContentTitle);
		
		// The title follows the mode: "new", "edit" or "reply"; any other value keeps the layout's
		// default title.
		if (messageMode.contentEquals("new")) {
			postText.setText(getResources().getString(R.string.eduwall_post_compose_title_new));
		}
		else if (messageMode.contentEquals("edit")) {
			postText.setText(getResources().getString(R.string.eduwall_post_compose_title_edit));
		}
		else if (messageMode.contentEquals("reply")) {
			postText.setText(getResources().getString(R.string.eduwall_post_compose_title_reply));
		}
		
		((TextView)findViewById(R.id.txtEduWallAttachmentFileSelectBtn)).setTypeface(DlsApp.instance.getSecondaryTypeface());
		findViewById(R.id.layoutEduWallAttachmentFileSelectBtn).setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.eduwall_post_compose, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		} else if (id == R.id.menu_eduwall_post_compose_send) {
			boolean valid = true;
			// The text is trimmed only for this check, so input made only of spaces raises the
			// alert and nothing is sent.
			if (((EditText)findViewById(R.id.editEduWallPostComposeContent)).getText().toString().trim().length() == 0) {
				DialogUtils.showAlert(EduWallPostComposeActivity.this, getString(R.string.app_name),
						R.mipmap.ic_launcher, findViewById(R.id.editEduWallPostComposeContent),
						getString(R.string.eduwall_post_compose_content_required),
						getString(R.string.ok));
				valid = false;
			}
			
			if (valid)
			{
				ForumApi.SavePostParams params = RpcTask2.getClient().new SavePostParams();
				
				params.postId = ((post == null) ? NOT_SET : post.id);
				// NOT_SET when there is no parent, or when the edited post has the parent's own
				// id; otherwise the parent's id. For example, a reply to post 42 has post null and
				// parentPost 42, giving 42; editing post 42 with parentPost 42 gives 0.
				params.parentId = (((parentPost == null) || ((post != null) && (post.id == parentPost.id))) ? NOT_SET : parentPost.id);
				params.wallId = wall.wallId;
				params.courseId = wall.courseId;
				// The untrimmed text is sent.
				params.content = ((EditText)findViewById(R.id.editEduWallPostComposeContent)).getText().toString();
				
				params.filePath = attachmentPath;
				params.mimeType = mimeType;
		    	
		    	progressBar.setVisibility(View.VISIBLE);
				
				// A new LiveData is set on each send, before the task starts and before the
				// observer is attached; the observer is bound to this activity's lifecycle.
				BooleanResultViewModel model = new ViewModelProvider(this).get(BooleanResultViewModel.class);
				model.booleanResult = new MutableLiveData<>();
				model.new BooleanResultTask().execute(new ForumApi.SavePostParams[]{params});
		    	model.booleanResult.observe(this, new LiveDataObserver(this, 6));
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		if (id == R.id.layoutEduWallAttachmentFileSelectBtn)
		{
			// With an attachment already chosen, a two-item menu offers removal or another pick;
			// otherwise the browser opens directly.
			if (attachmentPath != null)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(EduWallPostComposeActivity.this);
				
				builder.setTitle(getString(R.string.eduwall_post_compose_attachment_menu));
	
				// The string ids serve as the labels and as the action values given to the
				// listener, in the same order.
				final int[] entryValues = {
					R.string.eduwall_post_compose_remove_attachment,
					R.string.eduwall_post_compose_select_attachment
				};
		
				String[] entries = new String[entryValues.length];
	
				int i = 0;
				for (int value : entryValues)
				{
					entries[i] = getString(value);
					i++;
				}
				
				builder.setItems(entries, new MultiChoiceClickListener(EduWallPostComposeActivity.this, entryValues, 0));
				builder.show();
			}
			else
			{
				// Request code 1 matches the check in onActivityResult.
				startActivityForResult(new Intent(EduWallPostComposeActivity.this, FileBrowserActivity.class), 1);
			}
		}
	}
}
