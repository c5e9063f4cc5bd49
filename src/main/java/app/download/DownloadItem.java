/*
 * Holds one row of the download list: the request URI, a display name, a progress percentage and a
 * download state. Equality and the hash cover all four fields, and percentage is the only field
 * that can be changed after construction.
 */
package app.download;

import android.net.Uri;

import app.binding.StringUtils;

import app.util.KeyBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadItem {
    public final Uri uri;
    public final String name;
    public int percentage;
    public final int state;

    public DownloadItem(Uri uri, String name, int percentage, int state) {
        this.uri = uri;
        this.name = name;
        this.percentage = percentage;
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadItem)) {
            return false;
        }
        DownloadItem downloadItem = (DownloadItem) obj;
        // Two items for the same URI are unequal once their percentage or state differs, which is
        // how the list adapter notices that a row's content changed.
        return Intrinsics.areEqual(this.uri, downloadItem.uri) && Intrinsics.areEqual(this.name, downloadItem.name) && this.percentage == downloadItem.percentage && this.state == downloadItem.state;
    }

    @Override
    public int hashCode() {
        // Calls uri.hashCode() directly, so a null uri throws here even though equals accepts it
        // through Intrinsics.areEqual.
        return ((StringUtils.combineHash(this.name, this.uri.hashCode() * 31, 31) + this.percentage) * 31) + this.state;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("MyDownload(uri=");
        builder.append(this.uri);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", percentage=");
        builder.append(this.percentage);
        builder.append(", state=");
        return KeyBuilder.appendAndFinish(builder, this.state, ')');
    }
}
