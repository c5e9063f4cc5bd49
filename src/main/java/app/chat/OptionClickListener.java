package app.chat;

import android.content.DialogInterface;

import java.util.List;

import app.model2.Announcement;
import app.model2.ChatMessage;
import app.remote.tasks.ForumApi;
import app.remote.tasks.RpcTask2;

import com.selmetec.dls.features.chat.LiveChatActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;

/**
 * Rows of an options dialog, chosen by kind: 0 the live chat's message options (options is the
 * int[] of option ids: 1 delete the message, 2 remove its sender), 1 the stream types of a live
 * class (options is the List of type names, item the session to play).
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final Object options;
    public final Object item;
    public final int kind;

    public OptionClickListener(Object owner, Object options, Object item, int kind) {
        this.owner = owner;
        this.options = options;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                LiveChatActivity activity = (LiveChatActivity) owner;
                ChatMessage message = (ChatMessage) item;
                int option = ((int[]) options)[which];
                if (option == 1) {
                    message.channel = activity.chatUser.channel;
                    activity.new ResultRefreshTask().execute(new ChatMessage[]{message});
                } else if (option == 2) {
                    ForumApi.KickUserRequest request = RpcTask2.getClient().new KickUserRequest();
                    request.channel = activity.chatUser.channel;
                    request.userId = activity.chatUser.userId;
                    request.userName = activity.chatUser.userName;
                    request.userRole = activity.chatUser.userRole;
                    request.kickUserId = message.userId;
                    activity.new KickUserReportTask().execute(request);
                }
                break;
            }
            default: {
                LiveClassSessionsActivity activity = (LiveClassSessionsActivity) owner;
                activity.playSession(((List<String>) options).get(which), (Announcement) item);
                break;
            }
        }
    }
}
