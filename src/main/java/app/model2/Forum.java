package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A forum of JsonForum.getForums, with its nested sub-forums.
 */
public class Forum implements Serializable {
    public int id;
    public String name;
    public String description;
    public int topicCount;
    public int postCount;
    public String lastPostUserName;
    /** The newest post, or null. Its sender holds the post time. */
    public MessageBody lastPost;
    public List<Forum> subForums = new ArrayList<>();
}
