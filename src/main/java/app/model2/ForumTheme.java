package app.model2;

import java.io.Serializable;

/**
 * A theme (topic) of a forum, from JsonForum.getThemes.
 */
public class ForumTheme implements Serializable {
    public int id;
    public String name;
    public int postCount;
    public String lastUserName;
    public Timestamp lastPostDate;
    public ForumAuthor author;
}
