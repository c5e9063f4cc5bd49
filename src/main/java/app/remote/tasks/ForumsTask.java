/*
 * Loads the forum tree and turns it into Forum objects, each carrying its last post as a
 * MessageBody and its sub-forums as a nested list. doInBackground sends the getForums request and
 * hands the reply to readForums, which parses the forumi array under a given key and calls itself
 * on each forum's Podforumi key, so the depth of the list follows the depth of the JSON.
 * readLastPost fills in the last post for each forum. A null body returns an empty list; a null
 * result sets errorMessage.
 */
package app.remote.tasks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.UrlBuilder;
import app.instrument.InstrumentManager;
import app.model2.Forum;
import app.model2.ForumAuthor;
import app.model2.MessageBody;

public abstract class ForumsTask extends RpcTask2 {

    public static final String logTag = ForumsTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object[] tasks) {
        Void[] params = (Void[]) tasks;
        List<Forum> forums = new ArrayList<>();
        String url = UrlBuilder.begin("https://www2.course-platform.example/portal/service/RPCHandler.php",
                "?data[method]=JsonForum.getForums&data[licence][]=&data[licence][]=").append(getPk()).append("&data[id][]=")
                .append(nextRequestId()).toString();
        String response = fetchBody(url);
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);

                if (json.isNull("result")) {
                    errorMessage = InstrumentManager.optString(json, "error");
                } else {
                    forums.addAll(readForums(json, "result"));
                }
            } catch (JSONException e) {
                Log.e(logTag, "doInBackground: ", e);
            }
        }
        return forums;
    }

    /**
     * Returns an empty list when the level key is absent or null, which ends the recursion at leaf
     * forums. A JSONException is caught here rather than thrown, so a bad sub-forum tree yields
     * only the forums parsed so far at that level and leaves the parent forum in place; for
     * example, a Podforumi object without forumi gives its forum an empty subForums list.
     */
    public final List<Forum> readForums(JSONObject request, String level) {
        List<Forum> forums = new ArrayList<>();
        try {
            if (!request.isNull(level)) {
                JSONObject result = request.getJSONObject(level);
                if (result != null) {
                    JSONArray array = result.getJSONArray("forumi");
                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject current = array.getJSONObject(i);
                        Forum forum = new Forum();
                        forum.id = InstrumentManager.optInt(current, "Id");
                        forum.name = InstrumentManager.optString(current, "Naziv");
                        forum.description = InstrumentManager.optString(current, "Opis");
                        forum.topicCount = InstrumentManager.optInt(current, "BrojTema");
                        forum.postCount = InstrumentManager.optInt(current, "BrojPostova");
                        InstrumentManager.optInt(current, "IDKorisnik");
                        InstrumentManager.optInt(current, "BrojPregleda");
                        InstrumentManager.optInt(current, "IdPoslednjegPosta");
                        forum.lastPostUserName = InstrumentManager.optString(current, "KorisnikImePoslednjiPost");
                        InstrumentManager.optInt(current, "JeZakljucan");

                        // readLastPost can throw; that exception lands in this method's catch and
                        // stops the loop for the current level.
                        forum.lastPost = readLastPost(current);
                        forum.subForums = readForums(current, "Podforumi");
                        forums.add(forum);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(logTag, "readForumsRecursively: ", e);
        }
        return forums;
    }

    /**
     * Returns null unless both PoslednjiPost and PoslednjiAutor are present and non-null; the
     * author is read from the forum object beside the post, not from inside the post.
     */
    public final MessageBody readLastPost(JSONObject object) throws JSONException {
        MessageBody message = null;
        if (!object.isNull("PoslednjiPost") && !object.isNull("PoslednjiAutor")) {
            JSONObject post = object.getJSONObject("PoslednjiPost");
            message = new MessageBody();
            InstrumentManager.optInt(post, "Id");
            message.subject = InstrumentManager.optString(post, "Naziv");
            message.body = InstrumentManager.optString(post, "Opis");
            InstrumentManager.optInt(post, "IDKorisnik");
            InstrumentManager.optInt(post, "BrojPregleda");
            InstrumentManager.optTimestamp(post, "DatumIzmene");
            message.sender = InstrumentManager.optTimestamp(post, "DatumUnosa");
            InstrumentManager.optInt(post, "JeZakljucan");
            InstrumentManager.optInt(post, "JeObjavljen");
            // status holds the IdTema of the last post.
            message.status = InstrumentManager.optInt(post, "IdTema");

            JSONObject author2 = object.getJSONObject("PoslednjiAutor");
            ForumAuthor author = new ForumAuthor();
            InstrumentManager.optInt(author2, "ID");
            author.firstName = InstrumentManager.optString(author2, "Ime");
            author.lastName = InstrumentManager.optString(author2, "Prezime");
            InstrumentManager.optTimestamp(author2, "DatumRegistracije");
            InstrumentManager.optInt(author2, "BrojPorukaNaForumu");
            author.imageUrl = InstrumentManager.optString(author2, "SlikaUrl");
            message.pollingInfo = author;
        }
        return message;
    }

    @Override
    public String getCallbackPrefix() {
        return "jsonpCallbackGetForums";
    }
}
