package app.personalrecord;

import app.binding.StringUtils;

import de.b_2;

import y.d_2;

public final class ProfilePhoto {
    @b_2("name")
    private String name;

    @b_2("type")
    private String type;

    /**
     * The server's "tmp_name" value is what getUrl returns.
     */
    @b_2("tmp_name")
    private String url;

    @b_2("error")
    private int error;

    @b_2("size")
    private int size;

    @b_2("file_type")
    private String fileType;

    public final String getUrl() {
        return url;
    }

    /**
     * Compares all six fields. hashCode mixes the same six, so a new field must go into both.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfilePhoto)) return false;
        ProfilePhoto photo = (ProfilePhoto) other;
        if (!d_2.e(name, photo.name)) return false;
        if (!d_2.e(type, photo.type)) return false;
        if (!d_2.e(url, photo.url)) return false;
        if (error != photo.error) return false;
        if (size != photo.size) return false;
        return d_2.e(fileType, photo.fileType);
    }

    @Override
    public int hashCode() {
        int nameHash = name.hashCode() * 31;
        int typeHash = StringUtils.hashWith(this.type, nameHash, 31);
        String url = this.url;
        int urlHash;
        if (url == null) {
            urlHash = 0;
        } else {
            urlHash = url.hashCode();
        }
        // Each later field multiplies the running value by 31 before being added, so field order
        // changes the hash.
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
        builder.append(", file_type=");
        return StringUtils.appendAndBuild(builder, this.fileType, ')');
    }
}
