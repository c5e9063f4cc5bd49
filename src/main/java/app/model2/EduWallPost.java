package app.model2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A post of an edu-wall (WallServis.getPostsByKursId). A parentId of 0 marks a thread's first
 * post; replies carry the id of that post.
 */
public class EduWallPost implements Serializable {

    /** The server's form of datumUnosa. */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final String TAG = EduWallPost.class.getSimpleName();

    public int id;
    public int parentId;
    public String content;
    public String date;
    public PostUser user;
    /** The number of replies to this post among the loaded posts. */
    public int replyCount;
    public List<Attachment2> attachments = new ArrayList<>();
}
