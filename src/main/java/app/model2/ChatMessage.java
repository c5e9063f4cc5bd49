package app.model2;

import java.io.Serializable;

/**
 * One message of a chat channel (controller_ajaxchat.getMessages).
 */
public class ChatMessage implements Serializable {
    public int id;
    public int userId;
    public String userName;
    public int userRole;
    public String channel;
    public String text;
    public String time;
}
