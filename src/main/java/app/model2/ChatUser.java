package app.model2;

import java.io.Serializable;

/**
 * The user of a chat channel: returned by controller_ajaxchat.getChat for the logged-in user, and
 * by getUsers for each user present. Passed between screens as the "chat_user" extra.
 */
public class ChatUser implements Serializable {
    public int userId;
    public String userName;
    /** 3 is the moderator role, which may delete any message and remove users. */
    public int userRole;
    public String channel;
}
