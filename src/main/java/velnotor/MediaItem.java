/*
 * A media record mapped by Gson with id, full path and type; only the id has a getter.
 */
package velnotor;

import com.google.gson.annotations.SerializedName;

public final class MediaItem {
    @SerializedName("id")
    private int id;
    @SerializedName("fullpath")
    private String fullPath;
    @SerializedName("type")
    private String type;

    public final int getId() {
        return id;
    }
}
