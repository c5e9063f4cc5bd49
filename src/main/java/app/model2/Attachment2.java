/*
 * Describes one attachment and builds its download address from the course code, the stored login
 * key and the file extension.
 */
package app.model2;

import android.content.Context;

import app.base.WebApiManager;

import java.io.Serializable;

public class Attachment2 implements Serializable {
    public int fileId;
    public int fileSize;
    public String fileName;
    public String mimeType;
    public String courseCode;
    public String sessionKey;
    public String extension;
    public String title;
    public String storagePath;
    public String downloadUrl;
    public String label;
    public String storageKey;

    public String buildUrl(Context context, boolean isMessage) {

        String savedKey = WebApiManager.getInstance(context).getSavedKey();

        // last two characters of the key, used only if they are a number
        String login_key_iss = savedKey.substring(savedKey.length() - 2);
        try {
            Integer.parseInt(login_key_iss);
        } catch (NumberFormatException e) {
            login_key_iss = "";
        }

        StringBuilder builder = new StringBuilder("https://www2.school-portal.example/portaldl/service/attachment/");
        builder.append(courseCode).append("_").append("iss").append(login_key_iss);
        String id = builder.append("/").toString();

        // The result is the course code, an underscore, the iss segment, a slash, the full key, a
        // dot and the extension, then /true for messages.
        id = id + savedKey;

        id = id + ".";
        id = id + extension;
        if (isMessage) {
            id = id + "/true";
        }
        return id;
    }

}
