/*
 * Fetches one page of posts for a course wall over an RPC GET request and turns the JSON reply
 * into EduWallPost objects, each with its author as a PostUser and its attachments parsed by
 * parseAttachments. doInBackground builds the query from the first PostsRequest, reads the result
 * object entry by entry, and then fills each post's replyCount by counting the posts in the same
 * list whose parentId names it. A null or missing result stores the reply's error text in
 * errorMessage and yields an empty list.
 */
package app.remote.tasks;

import app.remote.tasks.ForumApi.PostsRequest;

import android.util.Log;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;
import app.model2.Attachment2;
import app.model2.EduWallPost;
import app.model2.PostUser;

public abstract class CoursePostsTask extends RpcTask2 {

    @Override
    public Object doInBackground(Object[] tasks) {
        PostsRequest[] options = (PostsRequest[]) tasks;
        List<EduWallPost> posts = new ArrayList<>();
        // Only the first PostsRequest is read; further elements are ignored, and an empty array
        // throws.
        PostsRequest postsOptions = options[0];
        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("https://www2.course-platform.example/portal/service/RPCHandler.php");
            urlBuilder.append("?data[method]=WallServis.getPostsByKursId");
            // Two licence entries are sent: an empty one here, then getPk() on the next append.
            urlBuilder.append("&data[licence][]=");
            urlBuilder.append("&data[licence][]=");
            urlBuilder.append(getPk());
            urlBuilder.append("&data[id][]=");
            urlBuilder.append(nextRequestId());
            urlBuilder.append("&data[params][kursId]=");
            urlBuilder.append(String.valueOf(postsOptions.courseId));
            urlBuilder.append("&data[params][limit]=");
            urlBuilder.append(String.valueOf(postsOptions.limit));
            urlBuilder.append("&data[params][offset]=");
            // Offset and lastRefreshTime are fixed at 0; only courseId, limit and groupWall vary
            // between calls.
            urlBuilder.append(String.valueOf(0));
            urlBuilder.append("&data[params][wall_za_podgrupu]=");
            urlBuilder.append(String.valueOf(postsOptions.groupWall));
            urlBuilder.append("&data[params][lastRefreshTime]=");
            urlBuilder.append(String.valueOf(0));
            String response = fetchBody(urlBuilder.toString());

            // A null body skips parsing, so the method returns an empty list.
            if (response != null) {
                JSONObject json = new JSONObject(response);
                if (json.isNull("result")) {
                    errorMessage = InstrumentManager.optString(json, "error");
                } else {
                    JSONObject result = json.getJSONObject("result");

                    // The result is an object keyed by decimal indexes rather than an array; only
                    // the keys "0" up to its length minus one are looked up, and an absent key in
                    // that range is skipped.
                    for (int i = 0, size = result.length(); i < size; i++) {
                        if (result.has(String.valueOf(i))) {
                            JSONObject current = result.getJSONObject(String.valueOf(i));
                            EduWallPost post = new EduWallPost();
                            post.id = InstrumentManager.optInt(current, "id");
                            post.parentId = InstrumentManager.optInt(current, "idParent");
                            InstrumentManager.optInt(current, "id_wall");
                            InstrumentManager.optInt(current, "idKurs");
                            post.content = InstrumentManager.optString(current, "sadrzaj");
                            post.date = InstrumentManager.optString(current, "datumUnosa");
                            // getJSONObject throws when korisnikPodaci is missing or not an
                            // object; the catch below then ends parsing and keeps the posts
                            // already added.
                            JSONObject author = current.getJSONObject("korisnikPodaci");
                            PostUser user = new PostUser();
                            InstrumentManager.optInt(author, "id");
                            user.firstName = InstrumentManager.optString(author, "ime");
                            user.lastName = InstrumentManager.optString(author, "prezime");
                            user.imageUrl = InstrumentManager.optString(author, "slika");
                            post.user = user;

                            if (current.has("attachCollection")) {
                                JSONArray attachmentsJson = current.getJSONArray("attachCollection");
                                if (attachmentsJson != null && attachmentsJson.length() > 0) {
                                    List<Attachment2> attachments = parseAttachments(attachmentsJson);
                                    if (attachments.size() > 0) {
                                        post.attachments.addAll(attachments);
                                    }
                                }
                            }

                            posts.add(post);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Partial results survive a parse error, because the reply counting below still runs
            // on the posts collected so far.
            Log.e("DlsEduWallGetPostsByKur", "doInBackground: ", e);
        }

        // Count the replies of each parent post.
        SparseIntArray replyCounts = new SparseIntArray();
        // Example: posts 5 (parent 0), 7 (parent 5) and 8 (parent 5) give replyCounts {5: 2}; a
        // parentId of 0 marks a top-level post and is not counted.
        for (int i = 0; i < posts.size(); i++) {
            int postId = posts.get(i).parentId;
            if (postId != 0) {
                replyCounts.put(postId, replyCounts.get(postId, 0) + 1);
            }
        }

        // Post 5 then gets replyCount 2, while 7 and 8 get 0; replies whose parent is not in this
        // page add to no post.
        for (int i = 0; i < posts.size(); i++) {
            EduWallPost post = posts.get(i);
            post.replyCount = replyCounts.get(post.id, 0);
        }

        return posts;
    }

    /**
     * Builds one Attachment2 per JSON object in the array; entries that are not objects make
     * optJSONObject return null and are skipped, so the list can be shorter than the array. Keys
     * map as they stand: fileType to extension, naziv to fileName, opis to mimeType, typeNaziv to
     * sessionKey and UID to courseCode.
     */
    public final List<Attachment2> parseAttachments(JSONArray array) {
        List<Attachment2> attachments = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject current = array.optJSONObject(i);

            if (current != null) {
                Attachment2 attachment = new Attachment2();
                InstrumentManager.optInt(current, "id");
                attachment.extension = InstrumentManager.optString(current, "fileType");
                InstrumentManager.optInt(current, "idKorisnikUneo");
                InstrumentManager.optString(current, "imageUrl");
                attachment.fileName = InstrumentManager.optString(current, "naziv");
                attachment.mimeType = InstrumentManager.optString(current, "opis");
                attachment.sessionKey = InstrumentManager.optString(current, "typeNaziv");
                attachment.courseCode = InstrumentManager.optString(current, "UID");
                attachments.add(attachment);
            }
        }

        return attachments;
    }
}
