package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.model2.ChatSession;

import com.selmetec.iss.R;

/**
 * Rows of the chat sessions list: the session's name and date.
 */
public class ChatSessionsAdapter extends ArrayAdapter<ChatSession> {

    public ChatSessionsAdapter(Context context, int resource, List<ChatSession> sessions) {
        super(context, resource, sessions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chat_session, parent, false);
        }
        ChatSession session = getItem(position);
        ((TextView) view.findViewById(R.id.txtChatSessionName)).setText(session.name);
        ((TextView) view.findViewById(R.id.txtChatSessionDate)).setText(session.date);
        return view;
    }
}
