package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.model2.ChatMessage;

import com.selmetec.iss.R;

/**
 * Rows of the live chat: sender, time and text of each message.
 */
public class ChatMessagesAdapter extends ArrayAdapter<ChatMessage> {

    public ChatMessagesAdapter(Context context, int resource, List<ChatMessage> messages) {
        super(context, resource, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_chat_message, parent, false);
        }
        ChatMessage message = getItem(position);
        ((TextView) view.findViewById(R.id.txtChatMessageUser)).setText(message.userName);
        ((TextView) view.findViewById(R.id.txtChatMessageTime)).setText(message.time);
        ((TextView) view.findViewById(R.id.txtChatMessageText)).setText(message.text);
        return view;
    }
}
