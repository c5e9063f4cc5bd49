/*
 * Immutable user profile that Gson fills from the JSON keys named in @SerializedName and that
 * Android passes between components as a Parcelable. CREATOR rebuilds an instance by reading
 * values in the order writeToParcel writes them, which is also the constructor's parameter order.
 * equals, hashCode and toString each cover all twelve fields.
 */
package app.login;

import app.binding.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UserProfile implements Parcelable {
    /**
     * Reads an int, six strings, three ints and two strings. Changing a field's type or position
     * here without the same change in writeToParcel shifts every later value.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        public UserProfile createFromParcel(Parcel parcel) {
            return new UserProfile(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
    @SerializedName("Email")
    private final String email;
    @SerializedName("Ime")
    private final String firstName;
    @SerializedName("PrihvatioKodeks")
    private final int isCodeOfConductPending;
    @SerializedName("Prezime")
    private final String lastName;
    @SerializedName("pk")
    private final String pk;
    @SerializedName("UID")
    private final String uid;
    @SerializedName("lang")
    private final String userLang;

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPk() {
        return this.pk;
    }

    public final String getUid() {
        return this.uid;
    }

    /**
     * Returns true only when the stored int is 0. For example, the placeholder built for a social
     * login with no user part stores 0 and reports true.
     */
    public final boolean isCodeOfConductPending() {
        return this.isCodeOfConductPending == 0;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order matches the CREATOR reads and the constructor's parameters, including the
     * fields declared further down.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.userId);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.email);
        parcel.writeString(this.uid);
        parcel.writeString(this.schoolStartDate);
        parcel.writeString(this.schoolEndDate);
        parcel.writeInt(this.schooledDuration);
        parcel.writeInt(this.isCodeOfConductPending);
        parcel.writeInt(this.accessLevelID);
        parcel.writeString(this.userLang);
        parcel.writeString(this.pk);
    }

    /**
     * These fields sit below the methods but still take part in parceling, equals and hashCode.
     */
    @SerializedName("IDNivoPristupa")
    private final int accessLevelID;
    @SerializedName("DatumIsteka")
    private final String schoolEndDate;
    @SerializedName("DatumPocetkaNastave")
    private final String schoolStartDate;
    @SerializedName("TrajanjeSkolovanja")
    private final int schooledDuration;
    @SerializedName("ID")
    private final int userId;

    /**
     * The language parameter is stored as userLang.
     */
    public UserProfile(int userId, String firstName, String lastName, String email, String uid, String schoolStartDate, String schoolEndDate, int schooledDuration, int isCodeOfConductPending, int accessLevelID, String language, String pk) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.uid = uid;
        this.schoolStartDate = schoolStartDate;
        this.schoolEndDate = schoolEndDate;
        this.schooledDuration = schooledDuration;
        this.isCodeOfConductPending = isCodeOfConductPending;
        this.accessLevelID = accessLevelID;
        this.userLang = language;
        this.pk = pk;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfile)) {
            return false;
        }
        UserProfile other = (UserProfile) obj;
        // areEqual is true when the ids differ, and in that case the method returns false.
        boolean areEqual = this.userId != other.userId;
        String str = this.firstName;
        // Strings are compared with Objects.equals, so two nulls count as equal and a null never
        // equals a non-null value.
        if (areEqual || !Objects.equals(str, other.firstName) || !Objects.equals(this.lastName, other.lastName) || !Objects.equals(this.email, other.email) || !Objects.equals(this.uid, other.uid) || !Objects.equals(this.schoolStartDate, other.schoolStartDate) || !Objects.equals(this.schoolEndDate, other.schoolEndDate) || this.schooledDuration != other.schooledDuration || this.isCodeOfConductPending != other.isCodeOfConductPending || this.accessLevelID != other.accessLevelID || !Objects.equals(this.userLang, other.userLang) || !Objects.equals(this.pk, other.pk)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from userId times 31 and folds in the strings from firstName to schoolEndDate
        // with StringUtils.combineHash. Each int field is then added and the total multiplied by
        // 31, before userLang is folded in and pk's hash (0 when null) is added. For combined
        // value h, schooledDuration 2, flag 0 and access level 1, the int step gives ((((h + 2) *
        // 31 + 0) * 31) + 1) * 31.
        return Objects.hashCode(this.pk) + StringUtils.combineHash(this.userLang, (((((StringUtils.combineHash(this.schoolEndDate, StringUtils.combineHash(this.schoolStartDate, StringUtils.combineHash(this.uid, StringUtils.combineHash(this.email, StringUtils.combineHash(this.lastName, StringUtils.combineHash(this.firstName, this.userId * 31, 31), 31), 31), 31), 31), 31) + this.schooledDuration) * 31) + this.isCodeOfConductPending) * 31) + this.accessLevelID) * 31, 31);
    }

    public String toString() {
        // Some labels differ from the field names: schooledDuration prints as schoolDuration, and
        // isCodeOfConductPending prints its raw int as medalOfHonor.
        StringBuilder sb = StringUtils.startBuilder("UserPart1(id=");
        sb.append(this.userId);
        sb.append(", firstName=");
        sb.append(this.firstName);
        sb.append(", lastName=");
        sb.append(this.lastName);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", schoolStartDate=");
        sb.append(this.schoolStartDate);
        sb.append(", schoolEndDate=");
        sb.append(this.schoolEndDate);
        sb.append(", schoolDuration=");
        sb.append(this.schooledDuration);
        sb.append(", medalOfHonor=");
        sb.append(this.isCodeOfConductPending);
        sb.append(", accessLevelId=");
        sb.append(this.accessLevelID);
        sb.append(", language=");
        sb.append(this.userLang);
        sb.append(", pk=");
        return StringUtils.finishString(sb, this.pk, ')');
    }
}
