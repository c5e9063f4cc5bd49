/*
 * Handles list item clicks for several screens with one listener class. The kind chosen at
 * construction decides which owner type this.owner is cast to and what a click does. Kinds 0 to 4
 * read the clicked adapter item, ignore it unless it has the expected model type, and start a
 * detail activity with that item and some owner state as intent extras. Any other kind treats the
 * position as an index into a VideoActivity's video list, then plays, downloads or cancels a
 * download of that file. The owner must match the kind, or the cast throws ClassCastException.
 */
package app.coursedetails;

import kotlin.jvm.internal.Intrinsics;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.selmetec.dls.features.learning_support.eduwall.EduWallListActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallPostListActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumPostListActivity;
import com.selmetec.dls.features.learning_support.forum.ForumPostViewActivity;
import com.selmetec.dls.features.mailbox.MailboxActivity;
import com.selmetec.dls.features.mailbox.MessageViewActivity;
import com.selmetec.dls.features.unitview.UnitViewActivity;
import com.selmetec.dls.features.video.VideoActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import app.model2.EduWallPost;
import app.model2.MessageBody;
import app.model2.Lesson;
import app.model2.Mail;
import app.model2.Module;
import app.model2.Unit;
import app.model2.Wall;
import app.module.ui.ModuleUnitsFragment;
import download.DownloadController;
import videodownload.VideoFile;

/**
 * Shared list click handler; the kind selects which screen's list it serves.
 **/
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Held as Object so that one class can serve unrelated owners; each case casts it back to its
     * own type.
     */
    public final Object owner;
    public final int kind;

    public ItemClickListener(Object dependency, int payload) { this.owner = dependency; this.kind = payload; }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        switch(this.kind) {
        case 0: {
            // Kind 0 serves a course wall fragment and opens the thread screen for a post together
            // with its answers.
            CourseEduWallFragment that = (CourseEduWallFragment) this.owner;
            Objects.requireNonNull(that);
            Object item = parent.getItemAtPosition(pos);
            if (item instanceof EduWallPost) {
                int postId = ((EduWallPost) item).id;
                // Collect the answers that belong to the clicked post
                ArrayList<EduWallPost> answers = new ArrayList<>();
                // course and wall act like late-initialised properties: reading one before it is
                // set throws UninitializedPropertyAccessException.
                Lesson course = that.course;
                if (course == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("course");
                    throw null;
                }
                // Answers are the posts whose parentId equals the clicked id, kept in course.pending
                // order. With no answers, an empty list is still passed.
                for (EduWallPost post : course.pending) {
                    if (post.parentId == postId) {
                        answers.add(post);
                    }
                }
                Intent intent = new Intent(that.getActivity(), EduWallThreadListActivity.class);
                Wall wall = that.wall;
                if (wall == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wall");
                    throw null;
                }
                intent.putExtra("wall", wall);
                intent.putExtra("post", (Serializable) item);
                // Because of the parentId match above, a post whose parent is one of the answers
                // is not included in this list.
                intent.putExtra("postAnswerList", answers);
                // The thread screen's result comes back to the fragment under requestCodeEdit.
                that.startActivityForResult(intent, that.requestCodeEdit);
            }
        break;
        }
        case 1: {
            ModuleUnitsFragment that = (ModuleUnitsFragment) this.owner;
            Objects.requireNonNull(that);
            Object item = parent.getItemAtPosition(pos);
            if (item instanceof Unit) {
                Module module = that.module;
                Intrinsics.checkNotNull(module);
                // indexOf compares by equals against the module's units. If the item is not among
                // them, the index is -1, and that value is passed on as unitIndex.
                int unitIndex = module.units.indexOf(item);
                Intent intent = new Intent(that.getContext(), UnitViewActivity.class);
                intent.putExtra("course", that.course);
                intent.putExtra("module", that.module);
                intent.putExtra("moduleIndex", that.moduleIndex);
                intent.putExtra("unitIndex", unitIndex);
                that.startActivity(intent);
            }
        break;
        }
        case 2: {
            // Kind 2 serves the wall list and opens the post list for the clicked wall.
            EduWallListActivity that = (EduWallListActivity) this.owner;
            Objects.requireNonNull(that);
            Object item = parent.getItemAtPosition(pos);
            if (item instanceof Wall) {
                Wall wall = (Wall) item;
                Intent intent = new Intent(that, EduWallPostListActivity.class);
                intent.putExtra("wall", wall);
                that.startActivity(intent);
            }
        break;
        }
        case 3: {
            ForumPostListActivity that = (ForumPostListActivity) this.owner;
            Objects.requireNonNull(that);
            Object item = parent.getItemAtPosition(pos);
            if (item instanceof MessageBody) {
                MessageBody forumPost = (MessageBody) item;
                // Kind 3 builds the intent from the activity's base context rather than from the
                // activity itself.
                Intent intent = new Intent(that.getBaseContext(), ForumPostViewActivity.class);
                intent.putExtra("forum_post", forumPost);
                that.startActivity(intent);
            }
        break;
        }
        case 4: {
            MailboxActivity that = (MailboxActivity) this.owner;
            Objects.requireNonNull(that);
            Object item = parent.getItemAtPosition(pos);
            if (item instanceof Mail) {
                Mail message = (Mail) item;
                Intent intent = new Intent(that, MessageViewActivity.class);
                intent.putExtra("message", message);
                // selectedMsgFolderId indexes both MSG_FOLDER_IDS and mailFolders, so both arrays must list
                // folders in the same order. An index outside either array throws.
                intent.putExtra("message_folder_id", MailboxActivity.MSG_FOLDER_IDS[that.selectedMsgFolderId]);
                String[] mailFolders = that.mailFolders;
                if (mailFolders == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mailFolders");
                    throw null;
                }
                intent.putExtra("message_folder", mailFolders[that.selectedMsgFolderId]);
                // The message screen's result returns to the mailbox under request code 15.
                that.startActivityForResult(intent, 15);
            }
        break;
        }
        default: {
            VideoActivity that = (VideoActivity) this.owner;
            Objects.requireNonNull(that);
            // Unlike the other kinds, this one takes the item from the view model's videoFiles by
            // position, not from the adapter, so the adapter's rows must line up with that list.
            VideoFile videoFile = (VideoFile) that.getViewModel().videoFiles.get(pos);
            // The file is looked up by name in the app's external Downloads folder. The
            // DownloadManager request below saves to the same place, so a finished download is
            // played on the next click.
            File file = new File(that.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), videoFile.getName());
            if (file.exists()) {
                that.playFile(file);
            } else {
                String fileUrl = videoFile.getPath();
                // Files from the online service are fetched by a loader instead of the DownloadManager
                if (fileUrl.contains("onlineservice")) {
                    androidx.loader.app.LoaderManager loaderManager = androidx.loader.app.LoaderManager.getInstance(that);
                    String url = videoFile.getPath();
                    String fileName = videoFile.getName();
                    Bundle bundle = new Bundle(2);
                    bundle.putString("arg_file_url", url);
                    bundle.putString("arg_file_name", fileName);
                    // initLoader with id 1 reuses a live loader that has that id instead of
                    // creating a new one. A repeated click while that loader exists therefore does
                    // not start another fetch with the new bundle.
                    loaderManager.initLoader(1, bundle, that.new DownloadCallbacks());
                } else {
                    DownloadController controller = that.downloadController;
                    // While a download is running, a click cancels it instead of starting a second
                    // one; the next click then starts the download again.
                    if (controller != null && controller.isDownloading()) {
                        DownloadController running = that.downloadController;
                        Intrinsics.checkNotNull(running);
                        running.cancelDownload();
                    } else {
                        // The request saves the file under the video's name in the external
                        // Downloads folder and lists it in the system Downloads UI.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoFile.getPath()))
                                .setDestinationInExternalFilesDir(that, Environment.DIRECTORY_DOWNLOADS, videoFile.getName())
                                .addRequestHeader("Authorizationlkt", "YOUR_AUTH_TOKEN")
                                .setTitle(videoFile.getName()).setVisibleInDownloadsUi(true);
                        request.allowScanningByMediaScanner();
                        DownloadController current = that.downloadController;
                        // With no download controller set, the click does nothing.
                        if (current != null) {
                            current.startDownload(request);
                        }
                    }
                }
            }
        break;
        }
        }
    }
}
