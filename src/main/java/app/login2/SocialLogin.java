/*
 * Immutable Parcelable bundle of a login result: a logged-in flag, a UserProfile, an openId string
 * and a list of user strings. The constructor rejects null for the three object fields through
 * Kotlin intrinsics. writeToParcel and SocialLoginCreator must keep the same field order, so that
 * a parceled instance comes back equal under equals.
 */
package app.login2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.login.UserProfile;

import java.util.List;

public final class SocialLogin implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a SocialLogin from a
     * Parcel.
     */
    public static final Parcelable.Creator<SocialLogin> CREATOR = new SocialLoginCreator();
    public final boolean loggedIn;
    public final UserProfile userPart;
    public final String openId;
    public final List<String> users;

    public SocialLogin(boolean isLoggedIn, UserProfile userPart, String openId, List<String> users) {
        Intrinsics.checkNotNullParameter(userPart, "userPart1");
        Intrinsics.checkNotNullParameter(openId, "openId");
        Intrinsics.checkNotNullParameter(users, "users");
        this.loggedIn = isLoggedIn;
        this.userPart = userPart;
        this.openId = openId;
        this.users = users;
    }

    /**
     * Returning 0 marks the parcel as holding no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialLogin)) {
            return false;
        }
        SocialLogin socialLogin = (SocialLogin) obj;
        if (this.loggedIn != socialLogin.loggedIn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userPart, socialLogin.userPart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.openId, socialLogin.openId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.users, socialLogin.users)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The chain runs over every field that equals compares: loggedIn as 1 or 0, then userPart,
        // then openId through StringUtils.hashCombine, with the users list added last. Equal
        // instances therefore hash alike.
        int i = this.loggedIn ? 1 : 0;
        return this.users.hashCode() + app.binding.StringUtils.hashCombine(this.openId, (this.userPart.hashCode() + (i * 31)) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = app.binding.StringUtils.newBuilder("SocialLogin(isLoggedIn=");
        sb.append(this.loggedIn);
        sb.append(", userPart1=");
        sb.append(this.userPart);
        sb.append(", openId=");
        sb.append(this.openId);
        sb.append(", users=");
        sb.append(this.users);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes loggedIn as an int (1 or 0), then the profile's own parcel data, then openId and
        // users. createFromParcel reads in exactly this order, so changing the order on either
        // side shifts every later field.
        out.writeInt(this.loggedIn ? 1 : 0);
        this.userPart.writeToParcel(out, i);
        out.writeString(this.openId);
        out.writeStringList(this.users);
    }

    public static final class SocialLoginCreator implements Parcelable.Creator<SocialLogin> {
        @Override
        public final SocialLogin createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, which matches the write order: flag,
            // profile, openId, then the user list.
            return new SocialLogin(parcel.readInt() != 0, UserProfile.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        public final SocialLogin[] newArray(int i) {
            return new SocialLogin[i];
        }
    }
}
