/*
 * A Gson model for a downloadable file, whose download URL is built from its private path.
 */
package app.model;

import app.binding.StringUtils;

import com.google.gson.annotations.SerializedName;

public class RemoteFile {

    @SerializedName("filePath")
    private String filePath;

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("hasHttp")
    public boolean hasHttp;

    public String getDownloadUrl() {
        // substring(6) drops the first six characters of filePath and appends the rest to the base
        // URL. A path shorter than six characters throws, and a null path throws a
        // NullPointerException.
        return StringUtils.newBuilder(
                "https://www2.files.example/downloads/")
                .append(filePath.substring(6)).toString();
    }
}
