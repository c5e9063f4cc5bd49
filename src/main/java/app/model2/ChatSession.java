package app.model2;

import java.io.Serializable;

/**
 * A chat session listed by AjaxChatServis.getChatSessions.
 */
public class ChatSession implements Serializable {
    public int id;
    public String name;
    public String date;
}
