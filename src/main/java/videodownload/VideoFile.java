/*
 * A Gson-mapped value holding a file name and a path. Equality and hashing use both fields, and
 * toString prints them.
 */
package videodownload;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFile {
    @SerializedName("file")
    private String name;

    @SerializedName("path")
    private String path;

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof VideoFile))
            return false;
        VideoFile that = (VideoFile) other;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields.
        if (!Intrinsics.areEqual(name, that.name))
            return false;
        if (!Intrinsics.areEqual(path, that.path))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here; a JSON entry missing file or path makes this throw
        // NullPointerException.
        return name.hashCode() * 31 + path.hashCode();
    }

    @Override
    public String toString() {
        return "VideoFile(name=" + name + ", path=" + path + ')';
    }
}
