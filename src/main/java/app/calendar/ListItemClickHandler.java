/*
 * Handles list-item clicks for several screens through one AdapterView listener, where the kind
 * passed to the constructor decides how owner is cast and what a click does. Each branch reads the
 * clicked row with getItemAtPosition and acts only when the row has the expected model type. The
 * possible actions are opening a detail activity, showing a choice dialog, reloading chat data
 * through a view model, showing a status toast, or returning a result to the calling activity. The
 * owner must match its kind, since every branch casts it without a check.
 */
package app.calendar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.actions.AttachmentClickListener;
import app.model2.Announcement;
import app.model2.Assignment;
import app.model2.Attachment2;
import app.model2.ChatMessage;
import app.model2.ChatSession;
import app.model2.EduWallPost;
import app.model2.Task;
import app.model2.Test;
import app.model2.Tutor;
import app.observers.ScreenObserver;

import com.selmetec.dls.features.assigment_execution.AssignmentExecutionActivity;
import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.chat.LiveChatActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallPostListActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.dls.features.tasks.TaskExecutionActivity;
import com.selmetec.dls.features.test.TestDetailsActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;
import com.selmetec.dls.ui.TeacherSelectionActivity;
import com.selmetec.iss.R;

import app.chat.ChatSessionsViewModel;
import app.chat.OptionClickListener;

import app.util.DialogUtils;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemClickHandler implements AdapterView.OnItemClickListener
{
    /**
     * Selects the branch and owner type: 0 is the calendar tasks fragment, 1 chat sessions, 2 live
     * chat, 3 the wall post list, 4 the wall thread list, 5 live class sessions, and any other
     * value teacher selection.
     */
    public final int kind;
    public final Object owner;


    public ListItemClickHandler(Object owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Course item;
        // kind tells which screen owns the clicked list
        switch (kind)
        {
            case 0:
                final CalendarTasksFragment fragment = (CalendarTasksFragment) this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Object item0 = parent.getItemAtPosition(position);
                // Rows that are not Course objects become null and the click is ignored.
                item = item0 instanceof Course ? (Course) item0 : null;
                // Course.type picks the target screen: 1 is assignment execution, 2 task execution
                // and 3 test details; any other type does nothing.
                if (item != null)
                    switch (item.type)
                    {
                        case 1:
                        {
                            Context context = fragment.requireContext();
                            // Only the assignment id is carried over from the Course; the new
                            // object goes into the intent under the key assignment.
                            Assignment assignment = new Assignment(item.assignmentId);
                            Intent intent = new Intent(context, AssignmentExecutionActivity.class);
                            intent.putExtra("assignment", assignment);
                            context.startActivity(intent);
                            break;
                        }
                        case 2:
                            TaskExecutionActivity.start(fragment.getActivity(), new Task(item.taskId));
                            break;
                        case 3:
                        {
                            Context context = fragment.requireContext();
                            Test test = new Test(item.testId, 1);
                            Intent intent = new Intent(context, TestDetailsActivity.class);
                            intent.putExtra("test", test);
                            context.startActivity(intent);
                            break;
                        }
                    }
                break;
            case 1:
                ChatSessionsActivity activity = (ChatSessionsActivity) this.owner;
                Objects.requireNonNull(activity);
                Object obj = parent.getItemAtPosition(position);
                if (obj instanceof ChatSession)
                {
                    ChatSession session = (ChatSession) obj;
                    // The activity's session list refreshes, and the progress bar is shown before
                    // the chosen session's chat user is observed; the observer opens the chat.
                    activity.refreshSessions();
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // The view model comes from the activity's ViewModelProvider, so every click
                    // reuses one instance and its sessions field.
                    ChatSessionsViewModel vm = new ViewModelProvider(activity).get(ChatSessionsViewModel.class);
                    // Every click drops the observers of the previous sessions LiveData, then
                    // creates and loads a new one for the clicked session.
                    if (vm.sessions != null)
                    {
                        vm.sessions.removeObservers(activity);
                    }
                    vm.sessions = new MutableLiveData<>();
                    vm.new LoadSessionsTask(vm.sessions).execute(session);
                    // Bound to the activity's lifecycle, so that removeObservers on the next click
                    // finds this observer and drops it.
                    vm.sessions.observe(activity, new ScreenObserver(activity, 1));
                }
                break;
            case 2:
                LiveChatActivity activity0 = (LiveChatActivity) this.owner;
                Objects.requireNonNull(activity0);
                Object obj0 = parent.getItemAtPosition(position);
                int[] optionIds = null;
                if (obj0 instanceof ChatMessage)
                {
                    ChatMessage message = (ChatMessage) obj0;
                    String[] options = null;
                    // Role 3 may delete any message or remove its author (option ids 1 and 2).
                    // Otherwise only the message's own author may delete it (id 1), and anyone
                    // else gets no dialog.
                    if (activity0.chatUser.userRole == 3)
                    {
                        options = new String[]{"Obrisi poruku", "Izbaci korisnika"};
                        // optionIds is kept index-aligned with options, so position 0 maps to id 1
                        // and position 1 maps to id 2.
                        optionIds = new int[]{1, 2};
                    }
                    else if (activity0.chatUser.userId == message.userId)
                    {
                        options = new String[]{"Obrisi poruku"};
                        optionIds = new int[]{1};
                    }
                    if (options != null)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity0);
                        builder.setIcon(R.mipmap.ic_launcher);
                        builder.setTitle("Odaberite");
                        // The listener is given the activity, optionIds and the clicked message.
                        builder.setItems(options, new OptionClickListener(activity0, optionIds, message, 0));
                        builder.create().show();
                    }
                }
                break;
            case 3:
                EduWallPostListActivity activity1 = (EduWallPostListActivity) this.owner;
                Objects.requireNonNull(activity1);
                Object obj1 = parent.getItemAtPosition(position);
                if (obj1 instanceof EduWallPost)
                {
                    EduWallPost post = (EduWallPost) obj1;
                    // Only ids are compared, so the collected replies are the direct children of
                    // the clicked post.
                    int postId = post.id;
                    ArrayList<EduWallPost> list0 = new ArrayList<>();
                    // Collects, in allPosts order, the posts whose parentId equals the clicked
                    // post's id. For example, clicking post 7 among posts with parentId 7, 3 and 7
                    // gives two replies.
                    for (EduWallPost allPost : activity1.allPosts)
                    {
                        if (allPost.parentId == postId)
                        {
                            list0.add(allPost);
                        }
                    }
                    // The wall, the clicked post and its reply list go to the thread screen as
                    // extras under wall, post and postAnswerList.
                    Intent intent = new Intent(activity1.getBaseContext(), EduWallThreadListActivity.class);
                    intent.putExtra("wall", activity1.wall);
                    intent.putExtra("post", post);
                    intent.putExtra("postAnswerList", list0);
                    // Request code 124 identifies this launch when its result comes back to the
                    // activity.
                    activity1.startActivityForResult(intent, 124);
                }
                break;
            case 4:
                EduWallThreadListActivity activity2 = (EduWallThreadListActivity) this.owner;
                Objects.requireNonNull(activity2);
                Object obj2 = parent.getItemAtPosition(position);
                if (obj2 instanceof EduWallPost)
                {
                    EduWallPost post0 = (EduWallPost) obj2;
                    // Posts without attachments do nothing on click.
                    if (post0.attachments.size() > 0)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                        builder.setTitle(activity2.getString(R.string.eduwall_thread_list_select_attachment));
                        // One label per attachment, in the same order as post0.attachments.
                        String[] options = new String[post0.attachments.size()];
                        for (int i = 0; i < post0.attachments.size(); ++i)
                        {
                            Attachment2 attachment = post0.attachments.get(i);
                            // sessionKey is matched case-insensitively. A link with a file name
                            // shows mimeType and fileName on two lines, so mimeType "Docs" and
                            // fileName "a.pdf" give "Docs\na.pdf"; when mimeType is null, the name
                            // is shown alone.
                            if (attachment.sessionKey.equalsIgnoreCase("link") && attachment.fileName != null)
                            {
                                if (attachment.mimeType != null)
                                {
                                    options[i] = attachment.mimeType + "\n" + attachment.fileName;
                                }
                                else
                                {
                                    options[i] = attachment.fileName;
                                }
                            }
                            else if (attachment.sessionKey.equalsIgnoreCase("image") || attachment.sessionKey.equalsIgnoreCase("application") || attachment.sessionKey.equalsIgnoreCase("video"))
                            {
                                // Image, application and video attachments are labelled by
                                // mimeType alone, even when it is null.
                                options[i] = attachment.mimeType;
                            }
                            else if (attachment.mimeType != null)
                            {
                                options[i] = attachment.mimeType;
                            }
                            else
                            {
                                // Any other attachment without a mimeType gets an empty label.
                                options[i] = "";
                            }
                        }
                        // The listener is given the activity and the whole post rather than the
                        // labels.
                        builder.setItems(options, new AttachmentClickListener(activity2, post0));
                        builder.show();
                    }
                }
                break;
            case 5:
                LiveClassSessionsActivity activity3 = (LiveClassSessionsActivity) this.owner;
                Objects.requireNonNull(activity3);
                Object obj3 = parent.getItemAtPosition(position);
                if (obj3 instanceof Announcement)
                {
                    Announcement video = (Announcement) obj3;
                    Context context = null;
                    int messageId;
                    // Priorities 0, 2, and 3 or more are status cases that end in a toast. Any
                    // other value, such as 1 or a negative number, goes on to stream selection.
                    if (video.priority == 0)
                    {
                        context = view.getContext();
                        // Each status branch takes the toast's context from the clicked row's
                        // view.
                        messageId = R.string.live_class_video_not_started;
                    }
                    else if (video.priority == 2)
                    {
                        context = view.getContext();
                        messageId = R.string.live_class_video_paused;
                    }
                    else if (video.priority >= 3)
                    {
                        context = view.getContext();
                        messageId = R.string.live_class_video_ended;
                    }
                    else if (video.priority >= 5)
                    {
                        context = view.getContext();
                        messageId = R.string.live_class_video_forbidden;
                    }
                    else
                    {
                        // At most one stream type is added: HTTP when author is set, otherwise
                        // RTSP when content is set.
                        ArrayList<String> list1 = new ArrayList<>();
                        if (video.author != null)
                        {
                            list1.add("HTTP");
                        }
                        else if (video.content != null)
                        {
                            list1.add("RTSP");
                        }
                        if (list1.size() == 0)
                        {
                            // There is no stream source, so an alert tells the user the video is
                            // not available.
                            DialogUtils.showAlert(activity3.getBaseContext(), activity3.getString(R.string.app_name), R.mipmap.ic_launcher, (android.view.View) null, activity3.getString(R.string.live_class_video_not_available), activity3.getString(R.string.ok));
                            // This break and the two below leave the whole switch, so the status
                            // toast after this block is skipped.
                            break;
                        }
                        if (list1.size() == 1)
                        {
                            // A single stream type plays at once, without asking the user.
                            activity3.playSession(list1.get(0), video);
                            break;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity3);
                        builder.setTitle(activity3.getString(R.string.live_class_select_stream_type));
                        // With more than one stream type the user picks one, and the listener
                        // receives the list and the clicked video.
                        builder.setItems((CharSequence[]) list1.toArray(new String[list1.size()]), new OptionClickListener(activity3, list1, video, 1));
                        builder.show();
                        break;
                    }
                    // Reached only from the status branches, and each of them sets both context
                    // and messageId.
                    Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                TeacherSelectionActivity activity4 = (TeacherSelectionActivity) this.owner;
                Objects.requireNonNull(activity4);
                Object item1 = parent.getItemAtPosition(position);
                // Only Tutor rows are returned; other rows are ignored and the screen stays open.
                if (item1 instanceof Tutor)
                {
                    Tutor tutor = (Tutor) item1;
                    Intent intent = new Intent();
                    intent.putExtra("teacher", tutor);
                    // Result code 230 carries the chosen tutor back to the calling activity, and
                    // then this screen closes.
                    activity4.setResult(230, intent);
                    activity4.finish();
                }
        }
    }
}
