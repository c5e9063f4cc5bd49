package callbacks;

import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.chat.LiveChatActivity;

/**
 * Background and posted steps of the chat screens, chosen by kind: 0 loads the chat sessions off
 * the UI thread (target: ChatSessionsActivity.RefreshState), 1 scrolls the live chat to its last
 * message (target: LiveChatActivity.LoadMessagesTask).
 */
public final class LoadLibraryTask implements Runnable {

    public final Object target;
    public final int kind;

    public LoadLibraryTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ChatSessionsActivity.RefreshState.refresh((ChatSessionsActivity.RefreshState) target);
                break;
            }
            default: {
                LiveChatActivity activity = (LiveChatActivity) ((LiveChatActivity.LoadMessagesTask) target).getContext();
                activity.listView.setSelection(activity.adapter.getCount() - 1);
                break;
            }
        }
    }
}
