package app.model;

import app.binding.StringUtils;

import de.b_2;

public class RemoteFile {

    @b_2("filePath")
    private String filePath;

    @b_2("fileName")
    public String fileName;

    @b_2("hasHttp")
    public boolean hasHttp;

    public String getDownloadUrl() {
        // The first six characters of filePath are dropped; a null path or one shorter than six
        // characters throws.
        return StringUtils.newBuilder(
                "https://www2.files.example/downloads/")
                .append(filePath.substring(6)).toString();
    }
}
