package app.remote.tasks;

import java.util.ArrayList;
import java.util.List;

import app.model2.Lesson;
import app.model2.Tutor;

/**
 * The shared client of the RPC tasks (RpcTask2.getClient()). Its inner classes are the request
 * and result holders that the tasks and screens pass around; they are created through the client
 * instance, e.g. {@code RpcTask2.getClient().new MessagesRequest()}.
 */
public class ForumApi {

    /** controller_ajaxchat.getMessages: the channel and the reading user. */
    public class MessagesRequest {
        public String channel;
        public int userId;
    }

    /** controller_ajaxchat.sendMessage: the channel, the sending user and the text. */
    public class SendMessageRequest {
        public String channel;
        public int userId;
        public String userName;
        public int userRole;
        public String text;
    }

    /** controller_ajaxchat.kickUser: the channel, the requesting user and the user to remove. */
    public class KickUserRequest {
        public String channel;
        public int userId;
        public String userName;
        public int userRole;
        public int kickUserId;
    }

    /** WallServis.savePost: a new post (postId 0), a reply (parentId) or an edit (postId). */
    public class SavePostParams {
        public int postId;
        public int parentId;
        public int wallId;
        public int courseId;
        public String content;
        /** A file to upload and attach first, or null. */
        public String filePath;
        public String mimeType;
    }

    /** WallServis.deletePost: the thread and the post to delete. */
    public class DeletePostParams {
        public int postId;
        public int parentId;
    }

    /** WallServis.getPostsByKursId: the course, the page size and whether it is a subgroup wall. */
    public class PostsRequest {
        public int courseId;
        public int wallId;
        public int limit;
        public boolean groupWall;
    }

    /** JsonPregledPoruka.getDataForMessage: the tutors and the courses a message can go to. */
    public class MessageData {
        public ArrayList<Tutor> tutors = new ArrayList<>();
        public ArrayList<Lesson> lessons = new ArrayList<>();
    }

    /** JsonPregledPoruka.sendMessage: recipient, course, text, priority and the replied message. */
    public class MessageInfo {
        public int recipients;
        public int subject;
        public String body;
        public String priority;
        public int parentId;
    }

    /** UputstvaServis.vratiUputstvaZaGrupu: titles and their files, index for index. */
    public class InstructionsData {
        public List<String> titles = new ArrayList<>();
        public List<String> files = new ArrayList<>();
    }

    /** JsonForum.getPosts: the theme and the number of posts to load. */
    public class ForumPostsRequest {
        public int topicId;
        public int limit;
    }

    /** JsonForum.savePost: a new post in a theme. */
    public class ForumPost {
        public int themeId;
        public String title;
        public String content;
    }
}
