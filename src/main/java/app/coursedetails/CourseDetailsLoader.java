/*
 * Loads one page of posts for a course wall through the web API on whatever thread runs it. It
 * turns the JSON reply into EduWallPost objects with their user and attachments, counts each
 * post's direct replies within the loaded page, and posts a single Result to the owner's
 * mutableFiles LiveData. The labelled block fetch lets each failure path set the result and jump
 * to the one postValue call at the end.
 */
package app.coursedetails;

import android.util.Log;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.instrument.InstrumentManager;
import app.model2.Attachment2;
import app.model2.EduWallPost;
import app.model2.PostUser;
import app.state.Result;

/** 
 * Loads the edu wall posts of a course on a background thread and posts the result.
 **/
public final class CourseDetailsLoader implements Runnable {
    /**
     * These values are forwarded unchanged as request arguments, in this order, after the saved
     * key and a constant 1.
     */
    public final CourseDetailsViewModel owner; public final int page; public final int pageSize; public final int courseId; public final boolean includeReplies; public final int maxCount;

    public CourseDetailsLoader(CourseDetailsViewModel preparation, int page, int pageSize, int courseId, boolean includeReplies, int maxCount) { this.owner = preparation; this.page = page; this.pageSize = pageSize; this.courseId = courseId; this.includeReplies = includeReplies; this.maxCount = maxCount; }
    @Override public void run() {
        try {
            CourseDetailsViewModel owner = this.owner;
            int page = this.page;
            int pageSize = this.pageSize;
            int courseId = this.courseId;
            boolean includeReplies = this.includeReplies;
            int maxCount = this.maxCount;
            AttachmentParser parser = owner.courseDetailsRepository;
            // The owner's repository must be set before run; otherwise requireNonNull throws, the
            // exception leaves through sneakyThrow, and nothing is posted.
            Objects.requireNonNull(parser);
            Result result;
            fetch: {
                Response<ResponseBody> response;
                try {
                    response = parser.api.getWebApi().getEduWall("WallServis.getPostsByKursId", "", parser.api.getSavedKey(), 1, page, pageSize, courseId, includeReplies, maxCount).execute();
                } catch(Throwable e) {
                    result = new Result.Error(e);
                    break fetch;
                }

                if(!response.isSuccessful()) {
                    // A non-2xx response becomes an Error wrapping an IOException whose message
                    // holds the status code, for example "HTTP 404".
                    result = new Result.Error(new IOException("HTTP " + response.code()));
                    break fetch;
                }
                ArrayList<EduWallPost> arrayList = new ArrayList<>();
                ResponseBody body = response.body();
                // IOException from reading the body is delivered as an error.
                String responseText;
                try {
                    responseText = body != null ? body.string() : null;
                } catch(IOException e) {
                    result = new Result.Error(e);
                    break fetch;
                }
                // A null body skips parsing, so an empty Success is posted.
                if(responseText != null) {
                    try {
                        JSONObject responseEduWall = new JSONObject(responseText);
                        // A null or missing "result" posts Result.Loading rather than Success or
                        // Error.
                        if(responseEduWall.isNull("result")) {
                            result = Result.Loading.INSTANCE;
                            break fetch;
                        }
                        JSONObject resultObject = responseEduWall.getJSONObject("result");
                        int length = resultObject.length();
                        // Posts are keyed by their index as a string
                        for(int i = 0; i < length; i++) {
                            // Only the keys from "0" up to the key count minus one are tried. With
                            // keys "0", "1" and "3" the count is 3, so "0" and "1" are read and
                            // "3" is not.
                            if(resultObject.has(String.valueOf(i))) {
                                JSONObject eduWallPostObject = resultObject.getJSONObject(String.valueOf(i));
                                EduWallPost wall = new EduWallPost();
                                wall.id = InstrumentManager.optInt(eduWallPostObject, "id");
                                wall.parentId = InstrumentManager.optInt(eduWallPostObject, "idParent");
                                InstrumentManager.optInt(eduWallPostObject, "id_wall");
                                InstrumentManager.optInt(eduWallPostObject, "idKurs");
                                wall.content = InstrumentManager.optString(eduWallPostObject, "sadrzaj");
                                wall.date = InstrumentManager.optString(eduWallPostObject, "datumUnosa");
                                // getJSONObject throws when "korisnikPodaci" is absent, which ends
                                // the loop through the JSONException handler.
                                JSONObject korisnikPodaciObject = eduWallPostObject.getJSONObject("korisnikPodaci");
                                PostUser wallUser = new PostUser();
                                InstrumentManager.optInt(korisnikPodaciObject, "id");
                                wallUser.firstName = InstrumentManager.optString(korisnikPodaciObject, "ime");
                                wallUser.lastName = InstrumentManager.optString(korisnikPodaciObject, "prezime");
                                wallUser.imageUrl = InstrumentManager.optString(korisnikPodaciObject, "slika");
                                wall.user = wallUser;
                                if(eduWallPostObject.has("attachCollection")) {
                                    JSONArray attachCollectionJson = eduWallPostObject.getJSONArray("attachCollection");
                                    // Parsed attachments are appended to the post's existing list.
                                    // A missing or empty collection leaves that list untouched.
                                    if(attachCollectionJson.length() > 0) {
                                        List<Attachment2> attachments = parser.parseAttachments(attachCollectionJson);
                                        if(!attachments.isEmpty()) { wall.attachments.addAll(attachments); }
                                    }
                                }
                                arrayList.add(wall);
                            }
                        }
                    } catch (JSONException e) {
                        // The exception is only logged. Posts parsed before it are kept, and they
                        // are still counted and posted as Success.
                        Log.e("DlsEduWallGetPostsByKur", "doInBackground: ", e);
                    }
                }

                // Count the replies of every parent post
                SparseIntArray sparseIntArray = new SparseIntArray();
                int count = arrayList.size();
                for(int i = 0; i < count; i++) {
                    int parentId = arrayList.get(i).parentId;
                    if(parentId != 0) {
                        // A parentId of 0 marks a top-level post and is not counted. Example: post
                        // 7, with posts 8 and 9 both having parent 7, gives 7 a count of 2 and
                        // gives 8 and 9 a count of 0.
                        sparseIntArray.put(parentId, sparseIntArray.get(parentId, 0) + 1);
                    }
                }
                int postCount = arrayList.size();
                for(int i = 0; i < postCount; i++) {
                    EduWallPost eduWallPost = arrayList.get(i);
                    // Only replies within this page are counted, so a reply whose parent is on
                    // another page adds to no loaded post.
                    eduWallPost.replyCount = sparseIntArray.get(eduWallPost.id, 0);
                }
                result = new Result.Success<List<EduWallPost>>(arrayList);
            }
            // postValue hands the value over to the main thread, which is why this can run on a
            // background thread.
            owner.mutableFiles.postValue(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original Throwable unchanged without the exception being
        // declared.
        throw (T) thrown;
    }
}
