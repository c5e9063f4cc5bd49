/*
 * Loads the posts of one forum topic and converts each into a MessageBody whose pollingInfo holds
 * a ForumAuthor. doInBackground reads the topic id and limit from the first ForumPostsRequest,
 * requests offset 0, and walks the Postovi array of the result object in order. On a null body it
 * returns an empty list; on a null or missing result it stores the reply's error text in
 * errorMessage instead.
 */
package app.remote.tasks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;
import app.remote.tasks.ForumApi.ForumPostsRequest;
import app.instrument.InstrumentManager;
import app.model2.ForumAuthor;
import app.model2.MessageBody;

public abstract class ForumPostsTask extends RpcTask2 {

    /**
     * Tag for log output; it resolves to the simple class name, ForumPostsTask.
     */
    public static final String logTag = ForumPostsTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object[] tasks) {
        Object[] params = tasks;
        List<MessageBody> posts = new ArrayList<>();
        // tasks is not cast as a whole; its first element must be a ForumPostsRequest, or a
        // ClassCastException follows.
        ForumPostsRequest postsOptions = (ForumPostsRequest) params[0];
        String url = UrlBuilder.begin("https://www2.course-platform.example/portal/service/RPCHandler.php",
                "?data[method]=JsonForum.getPosts&data[licence][]=&data[licence][]=").append(getPk()).append("&data[id][]=")
                .append(nextRequestId()).append("&data[params][0][IdTema]=").append(String.valueOf(postsOptions.topicId))
                .append("&data[params][0][offset]=").append(String.valueOf(0)).append("&data[params][0][limit]=")
                .append(String.valueOf(postsOptions.limit)).toString();
        String response = fetchBody(url);
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);

                if (json.isNull("result")) {
                    errorMessage = InstrumentManager.optString(json, "error");
                } else {
                    JSONObject result = json.getJSONObject("result");
                    JSONArray array = result.getJSONArray("Postovi");

                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject current = array.getJSONObject(i);
                        MessageBody post = new MessageBody();
                        // status carries the topic id from the request, not a value read from the
                        // reply.
                        post.status = postsOptions.topicId;

                        InstrumentManager.optInt(current, "Id");
                        post.subject = InstrumentManager.optString(current, "Naziv");
                        post.body = InstrumentManager.optString(current, "Opis");
                        InstrumentManager.optInt(current, "IDKorisnik");
                        InstrumentManager.optInt(current, "BrojPregleda");
                        InstrumentManager.optTimestamp(current, "DatumIzmene");
                        // sender takes the optTimestamp result for DatumUnosa, the only timestamp
                        // of the post that is kept.
                        post.sender = InstrumentManager.optTimestamp(current, "DatumUnosa");
                        InstrumentManager.optInt(current, "JeZakljucan");
                        InstrumentManager.optInt(current, "JeObjavljen");

                        // A missing or non-object Autor makes getJSONObject throw; the catch then
                        // stops the loop, and the posts parsed before it are still returned.
                        JSONObject author = current.getJSONObject("Autor");
                        ForumAuthor forumAuthor = new ForumAuthor();
                        InstrumentManager.optInt(author, "ID");
                        forumAuthor.firstName = InstrumentManager.optString(author, "Ime");
                        forumAuthor.lastName = InstrumentManager.optString(author, "Prezime");
                        InstrumentManager.optTimestamp(author, "DatumRegistracije");
                        InstrumentManager.optInt(author, "BrojPorukaNaForumu");
                        forumAuthor.imageUrl = InstrumentManager.optString(author, "SlikaUrl");
                        post.pollingInfo = forumAuthor;
                        posts.add(post);
                    }
                }
            } catch (JSONException e) {
                Log.e(logTag, "doInBackground: ", e);
            }
        }

        return posts;
    }

    @Override
    public String getCallbackPrefix() {
        return "jsonpCallbackGetPosts";
    }
}
