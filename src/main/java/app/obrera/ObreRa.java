/*
 * A Gson model with two string fields, read from the JSON keys "Naslov" and "Sadrzaj". equals,
 * hashCode and toString cover both fields, but only content has a getter.
 */
package app.obrera;

import app.binding.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ObreRa {
    @SerializedName("Naslov")
    private String title;
    @SerializedName("Sadrzaj")
    private String content;

    public final String getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObreRa)) {
            return false;
        }
        ObreRa obreRa = (ObreRa) obj;
        return Intrinsics.areEqual(this.title, obreRa.title) && Intrinsics.areEqual(this.content, obreRa.content);
    }

    @Override
    public int hashCode() {
        // Gson leaves a field null when its key is missing from the JSON, and this hashCode then
        // throws a NullPointerException, while equals handles nulls.
        return this.content.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("ObreRa(title=");
        builder.append(this.title);
        builder.append(", content=");
        return StringUtils.appendAndFinish(builder, this.content, ')');
    }
}
