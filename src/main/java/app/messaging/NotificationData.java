/*
 * Holds one notification as parsed by Gson from the annotated field names, and is Serializable so
 * it can be passed between components. The constructor fills optional strings from a default mask
 * and the getters expose the values. getTitle derives the displayed title from the type code
 * instead of always using the stored title.
 */
package app.messaging;

import kotlin.jvm.internal.Intrinsics;

import app.binding.StringUtils;

import java.io.Serializable;

public final class NotificationData implements Serializable {
    @com.google.gson.annotations.SerializedName("putanja_do_slike")
    private final String bigPicturePath;
    @com.google.gson.annotations.SerializedName("link")
    private final String link;
    @com.google.gson.annotations.SerializedName("text_poruke")
    private final String message;
    @com.google.gson.annotations.SerializedName("naslov_poruke")
    private final String messageTitle;
    @com.google.gson.annotations.SerializedName("tip")
    private final int type;
    @com.google.gson.annotations.SerializedName("korisnik")
    private final String userUid;

    // Bits 8, 16 and 32 of the mask select empty strings for title, link and picture path.
    public NotificationData(String str, int i2, String str2, String str3, String str4, String str5, int i3) {
        // Starts from the passed picture path so only bit 32 replaces it.
        String str6 = str5;
        String str7;
        if ((i3 & 8) != 0) {
            str7 = "";
        } else {
            str7 = str3;
        }
        String str8;
        if ((i3 & 16) != 0) {
            str8 = "";
        } else {
            str8 = str4;
        }
        if ((i3 & 32) != 0) {
            str6 = "";
        }
        // When a bit is clear the passed value is kept, and these checks throw if that value is
        // null.
        Intrinsics.checkNotNullParameter(str7, "messageTitle");
        Intrinsics.checkNotNullParameter(str8, "link");
        Intrinsics.checkNotNullParameter(str6, "bigPicturePath");
        this.userUid = str;
        this.type = i2;
        this.message = str2;
        this.messageTitle = str7;
        this.link = str8;
        this.bigPicturePath = str6;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationData)) {
            return false;
        }
        NotificationData notificationData = (NotificationData) obj;
        if (!Intrinsics.areEqual(this.userUid, notificationData.userUid) || this.type != notificationData.type || !Intrinsics.areEqual(this.message, notificationData.message) || !Intrinsics.areEqual(this.messageTitle, notificationData.messageTitle) || !Intrinsics.areEqual(this.link, notificationData.link) || !Intrinsics.areEqual(this.bigPicturePath, notificationData.bigPicturePath)) {
            return false;
        }
        return true;
    }

    public final String getBigPicturePath() {
        return this.bigPicturePath;
    }

    /**
     * Returns the same type code as getType.
     */
    public final int getKind() {
        return this.type;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        // Type 2 yields Live Chat, type 3 Live Class, type 5 the stored title, and any other type,
        // such as 1, an empty string.
        int i2 = this.type;
        return i2 != 2 ? i2 != 3 ? i2 != 5 ? "" : this.messageTitle : "Live Class" : "Live Chat";
    }

    public final int getType() {
        return this.type;
    }

    public final String getUserUid() {
        return this.userUid;
    }

    @Override
    public int hashCode() {
        // Nests the hash in the order userUid, type, message, title, link, picture path with
        // multiplier 31 via StringUtils.hashWith. userUid and bigPicturePath are dereferenced
        // directly, so they must be non-null.
        return this.bigPicturePath.hashCode() + StringUtils.hashWith(this.link, StringUtils.hashWith(this.messageTitle, StringUtils.hashWith(this.message, ((this.userUid.hashCode() * 31) + this.type) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.builder("Notification(userUid=");
        sb.append(this.userUid);
        // The type code is printed under the label id.
        sb.append(", id=");
        sb.append(this.type);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", messageTitle=");
        sb.append(this.messageTitle);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(", bigPicturePath=");
        return StringUtils.closeWith(sb, this.bigPicturePath, ')');
    }
}
