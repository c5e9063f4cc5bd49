/*
 * Gson-mapped record of an uploaded profile image, as parsed from the upload response. getUrl is
 * the only accessor, and the url field is filled from the JSON key tmp_name, not url. equals,
 * hashCode and toString all cover the same six fields, so two instances parsed from identical JSON
 * compare equal and hash alike.
 */
package app.personalrecord;

import app.binding.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhoto {
    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("tmp_name")
    private String url;

    @SerializedName("error")
    private int error;

    @SerializedName("size")
    private int size;

    @SerializedName("file_type")
    private String fileType;

    public final String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfilePhoto)) return false;
        ProfilePhoto photo = (ProfilePhoto) other;
        if (!Intrinsics.areEqual(name, photo.name)) return false;
        if (!Intrinsics.areEqual(type, photo.type)) return false;
        if (!Intrinsics.areEqual(url, photo.url)) return false;
        if (error != photo.error) return false;
        if (size != photo.size) return false;
        return Intrinsics.areEqual(fileType, photo.fileType);
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31; hashWith folds type into the
        // running value, and a missing tmp_name adds 0.
        int nameHash = name.hashCode() * 31;
        int typeHash = StringUtils.hashWith(this.type, nameHash, 31);
        String url = this.url;
        int urlHash;
        if (url == null) {
            urlHash = 0;
        } else {
            urlHash = url.hashCode();
        }
        // For example, with typeHash plus urlHash equal to h, error 1 and size 2, this gives
        // ((h*31+1)*31+2)*31, before fileType's hash is added.
        int result = (((typeHash + urlHash) * 31 + this.error) * 31 + this.size) * 31;
        return this.fileType.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.builderOf("ProfilePhoto(name=");
        builder.append(this.name);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(", size=");
        builder.append(this.size);
        // The label uses the JSON key file_type rather than the field name fileType.
        builder.append(", file_type=");
        return StringUtils.appendAndBuild(builder, this.fileType, ')');
    }
}
