/*
 * Creates or edits a wall post, optionally with one file attached. doInBackground first uploads
 * the file through uploadFile when filePath is set, then builds a savePost query whose fields
 * depend on whether postId is 0, and appends the attachment fields the upload returned. The
 * Attachment2 filled by uploadFile is read back field by field and sent under the keys it came
 * from, so the two methods must agree on which field holds which key. The result is Boolean.TRUE
 * only when the reply carries an error key whose value is null.
 */
package app.remote.tasks;

import app.remote.tasks.ForumApi.SavePostParams;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import app.base.WebApiManager;
import app.binding.StringUtils;
import app.binding.UrlBuilder;
import app.instrument.InstrumentManager;
import app.model2.Attachment2;
import app.util.AppUtils;

public abstract class SavePostTask extends RpcTask2 {

    public static final String logTag = SavePostTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object[] tasks) {
        SavePostParams[] params = (SavePostParams[]) tasks;
        Boolean success = Boolean.FALSE;

        SavePostParams postParams = params[0];

        Attachment2 attachment = null;

        // A failed or skipped upload leaves attachment null and the post is still saved, just
        // without attachment fields; an IOException from reading the reply body in uploadFile
        // arrives at this catch.
        if (postParams.filePath != null) {
            try {
                attachment = uploadFile(postParams.filePath, postParams.mimeType);
            } catch (IOException e) {
                Log.e(logTag, "doInBackground: ", e);
            }
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://www2.course-platform.example/portal/service/RPCHandler.php");
        urlBuilder.append("?data[method]=WallServis.savePost");
        urlBuilder.append("&data[licence][]=");
        urlBuilder.append("&data[licence][]=");
        urlBuilder.append(getPk());
        urlBuilder.append("&data[id][]=");
        urlBuilder.append(nextRequestId());

        // postId 0 means a new post: parent, content, course and wall are sent along with fixed
        // values of 1 and false and several empty fields. Any other postId edits that post and
        // sends only ID, content, parent, title and end date.
        if (postParams.postId == 0) {
            urlBuilder.append("&data[params][post][IDParent]=");
            urlBuilder.append(postParams.parentId);
            urlBuilder.append("&data[params][post][Sadrzaj]=");
            // StringUtils.appendParam is handed the next key as its third argument, so the
            // courseId appended next is the value for IDKurs.
            StringUtils.appendParam(postParams.content, urlBuilder, "&data[params][post][IDKurs]=");
            urlBuilder.append(postParams.courseId);
            urlBuilder.append("&data[params][post][IDPostType]=");
            urlBuilder.append(1);
            urlBuilder.append("&data[params][post][DatumUnosa]=");
            urlBuilder.append(1);
            urlBuilder.append("&data[params][post][UID]=");
            urlBuilder.append(1);
            // Naslov and DatumZavrsetka go out empty, and IDKorisnikUneo is fixed at 1.
            UrlBuilder.appendAll(urlBuilder, "&data[params][post][Naslov]=", "&data[params][post][DatumZavrsetka]=", "&data[params][post][IDKorisnikUneo]=1", "&data[params][post][IDWall]=");
            urlBuilder.append(postParams.wallId);
            urlBuilder.append("&data[params][post][WallZaPogrupu]=");
            urlBuilder.append(false);
        } else {
            urlBuilder.append("&data[params][post][ID]=");
            urlBuilder.append(postParams.postId);
            urlBuilder.append("&data[params][post][Sadrzaj]=");
            StringUtils.appendParam(postParams.content, urlBuilder, "&data[params][post][IDParent]=");
            // On edit, a parentId of 0 is sent as an empty value, whereas a new post sends 0 as it
            // is.
            urlBuilder.append(postParams.parentId != 0 ? String.valueOf(postParams.parentId) : "");
            urlBuilder.append("&data[params][post][Naslov]=");
            urlBuilder.append("&data[params][post][DatumZavrsetka]=");
        }

        if (attachment != null) {
            String tmpName = attachment.title;
            String name = attachment.storagePath;
            String fileType = attachment.storageKey;
            int attachSize = attachment.fileSize;
            String attachFileType = attachment.downloadUrl;
            String attachImage = attachment.label;
            int attachResourceId = attachment.fileId;
            // Every attachment key is indexed by the upload's tmp_name; with tmp_name "abc" and
            // size 1234 the size field reads &data[params][post][attachment][abc][size]=1234.
            UrlBuilder.appendAll(urlBuilder, "&data[params][post][attachment][", tmpName, "][attID]=false", "&data[params][post][attachment][");
            UrlBuilder.appendAll(urlBuilder, tmpName, "][attType]=false", "&data[params][post][attachment][", tmpName);
            urlBuilder.append("][name]=");
            // Only name and slika pass through Uri.encode; the other attachment values are
            // appended as the upload returned them.
            urlBuilder.append(Uri.encode(name));
            urlBuilder.append("&data[params][post][attachment][");
            urlBuilder.append(tmpName);
            urlBuilder.append("][opis]=");
            UrlBuilder.appendAll(urlBuilder, "&data[params][post][attachment][", tmpName, "][type]=", fileType);
            UrlBuilder.appendAll(urlBuilder, "&data[params][post][attachment][", tmpName, "][tmp_name]=", tmpName);
            urlBuilder.append("&data[params][post][attachment][");
            urlBuilder.append(tmpName);
            urlBuilder.append("][size]=");
            urlBuilder.append(attachSize);
            urlBuilder.append("&data[params][post][attachment][");
            urlBuilder.append(tmpName);
            urlBuilder.append("][slika]=");
            urlBuilder.append(Uri.encode(attachImage));
            urlBuilder.append("&data[params][post][attachment][");
            UrlBuilder.appendAll(urlBuilder, tmpName, "][file_type]=", attachFileType, "&data[params][post][attachment][");
            UrlBuilder.appendAll(urlBuilder, tmpName, "][jeLink]=0", "&data[params][post][attachment][", tmpName);
            UrlBuilder.appendAll(urlBuilder, "][img_url]=false", "&data[params][post][attachment][", tmpName, "][error]=0");
            urlBuilder.append("&data[params][post][attachment][");
            urlBuilder.append(tmpName);
            urlBuilder.append("][IDResourceType]=");
            urlBuilder.append(attachResourceId);
        }

        String response = fetchBody(urlBuilder.toString());
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A reply without an error key counts as failure, as does a non-null error.
                success = jsonObject.has("error") && jsonObject.isNull("error");
            } catch (JSONException e) {
                Log.e(logTag, "doInBackground: ", e);
            }
        }

        return success;
    }

    /**
     * Reads the whole file into memory, posts it as a multipart upload, and maps the result object
     * into a new Attachment2. Returns null when filePath is null, the file cannot be read, the
     * call fails, the body is null, the JSON does not parse, or the reply lacks result or has a
     * non-null error. An IOException from body.string() is not caught here and reaches the caller.
     */
    public final Attachment2 uploadFile(String filePath, String mimeType) throws IOException {
        Attachment2 attachment = null;
        if (filePath != null) {
            byte[] fileContents = null;
            try (FileInputStream stream = new FileInputStream(filePath)) {
                BufferedInputStream bufferedStream = new BufferedInputStream(stream, 10000);
                fileContents = AppUtils.readStreamBytes(bufferedStream, null);
            } catch (IOException e) {
                Log.e("k", "fileRead: ", e);
                return null;
            }

            String fileName = new File(filePath).getName();
            String type = mimeType;
            // Without a MIME type the file is sent as application/octet-stream.
            if (type == null) {
                type = "application/octet-stream";
            }
            // The licence part puts a comma before getPk(), an empty first item and then the key,
            // like the two licence entries the query strings send.
            Call<ResponseBody> call = WebApiManager.getInstance(getContext()).getWebApi().eduWallPostUploadFile(
                    MultipartBody.Part.createFormData("filename", "_upload_file"),
                    MultipartBody.Part.createFormData("method", "WallServis.uploadAttachment"),
                    MultipartBody.Part.createFormData("id", "1"),
                    MultipartBody.Part.createFormData("params", ""),
                    MultipartBody.Part.createFormData("licence", "," + getPk()),
                    MultipartBody.Part.createFormData("_upload_file", fileName, RequestBody.create(MediaType.parse(type), fileContents))
            );
            Response<ResponseBody> response;
            try {
                // execute() runs the call synchronously and blocks until the reply arrives.
                response = call.execute();
            } catch (IOException e) {
                Log.e(logTag, "doInBackground: ", e);
                return null;
            }

            try {
                ResponseBody body = response.body();
                if (body == null) {
                    return null;
                }
                String json = body.string();
                JSONObject object = new JSONObject(json);

                if (object.has("result") && object.has("error") && object.isNull("error")) {
                    JSONObject result = object.getJSONObject("result");
                    if (result != null) {
                        attachment = new Attachment2();
                        // Each result key lands in a field with a different name, for example
                        // tmp_name in title and file_type in downloadUrl; doInBackground relies on
                        // this exact mapping.
                        attachment.title = InstrumentManager.optString(result, "tmp_name");
                        attachment.storagePath = InstrumentManager.optString(result, "name");
                        attachment.storageKey = InstrumentManager.optString(result, "type");
                        attachment.fileSize = InstrumentManager.optInt(result, "size");
                        attachment.downloadUrl = InstrumentManager.optString(result, "file_type");
                        attachment.label = InstrumentManager.optString(result, "slika");
                        attachment.fileId = InstrumentManager.optInt(result, "IDResourceType");
                    }
                }
            } catch (JSONException e) {
                Log.e(logTag, "uploadAttachment: ", e);
                return null;
            }
        }

        return attachment;
    }
}
