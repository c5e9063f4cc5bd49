/*
 * Describes a program certificate offer: the languages it can be issued in, messages and a request
 * flag. Gson fills it from JSON, and it passes between Android components as a Parcelable.
 * writeToParcel and ProgramCertificationCreator must agree on field order: language count, each
 * language, the message list, then the flag as an int. ProgramLanguage follows the same scheme
 * with its own writer and creator.
 */
package app.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ProgramCertification implements android.os.Parcelable {

    @SerializedName("availableLanguages")
    private final List<ProgramLanguage> languages;
    @SerializedName("messages")
    private final List<String> messages;
    @SerializedName("canRequest")
    private final boolean canRequest;

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ProgramCertification> CREATOR = new ProgramCertificationCreator();

    public ProgramCertification(List<ProgramLanguage> languages, List<String> messages, boolean canRequest) {
        this.languages = languages;
        this.messages = messages;
        this.canRequest = canRequest;
    }

    public final boolean getCanRequest() {
        return this.canRequest;
    }

    public final List<ProgramLanguage> getLanguages() {
        return this.languages;
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgramCertification)) {
            return false;
        }
        ProgramCertification other = (ProgramCertification) obj;
        if (!Intrinsics.areEqual(this.languages, other.languages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messages, other.messages)) {
            return false;
        }
        if (this.canRequest != other.canRequest) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two list hashes and the flag with factor 31. For example, language hash a,
     * message hash b and flag true give (a*31+b)*31+1.
     */
    public int hashCode() {
        int i = this.languages.hashCode();
        int m = (i * 31) + this.messages.hashCode();
        m = (m * 31) + (this.canRequest ? 1 : 0);
        return m;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProgramCertification(languages=").append(this.languages).append(", messages=").append(this.messages).append(", canRequest=").append(this.canRequest).append(')');
        String result = sb.toString();
        return result;
    }

    /**
     * Writes the count first so the creator knows how many languages to read back. Then each
     * language is written in list order through its own writeToParcel. Changing the order of any
     * write breaks createFromParcel.
     */
    public void writeToParcel(Parcel out, int flags) {
        List<ProgramLanguage> languages = this.languages;
        out.writeInt(languages.size());
        for (ProgramLanguage langItem : languages) {
            langItem.writeToParcel(out, flags);
        }
        out.writeStringList(this.messages);
        // The boolean is written as 1 or 0 and read back as true for any non-zero int.
        out.writeInt(this.canRequest ? 1 : 0);
    }

    /**
     * A language entry that Gson maps from JSON and that is also Parcelable, written as id, uid,
     * name.
     */
    public static final class ProgramLanguage implements Parcelable {

        @SerializedName("id")
        private final int id;
        @SerializedName("uid")
        private final String uid;
        @SerializedName("name")
        private final String name;

        public static final Parcelable.Creator<ProgramLanguage> CREATOR = new ProgramLanguageCreator();

        public ProgramLanguage(int id, String uid, String name) {
            this.id = id;
            this.uid = uid;
            this.name = name;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProgramLanguage)) {
                return false;
            }
            ProgramLanguage other = (ProgramLanguage) obj;
            if (this.id != other.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uid, other.uid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = this.id;
            int m = (i * 31) + this.uid.hashCode();
            m = (m * 31) + this.name.hashCode();
            return m;
        }

        /**
         * Prints under the name Language, the same text form CourseCertification.Language uses.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Language(id=").append(this.id).append(", uid=").append(this.uid).append(", name=").append(this.name).append(')');
            String result = sb.toString();
            return result;
        }

        /**
         * This field order is the read order in ProgramLanguageCreator: an int, then two strings.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.id);
            out.writeString(this.uid);
            out.writeString(this.name);
        }

        public static final class ProgramLanguageCreator implements Parcelable.Creator<ProgramLanguage> {
            public ProgramLanguage createFromParcel(Parcel parcel) {
                // Java evaluates arguments left to right, so the int is read first, then uid, then
                // name, matching writeToParcel.
                return new ProgramLanguage(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString()
                );
            }

            public ProgramLanguage[] newArray(int size) {
                return new ProgramLanguage[size];
            }
        }
    }

    public static final class ProgramCertificationCreator implements Parcelable.Creator<ProgramCertification> {
        public ProgramCertification createFromParcel(Parcel parcel) {
            // Reads exactly the count written first, and the ArrayList is sized to it up front.
            // For example, a count of 2 reads two languages before the message list.
            int size = parcel.readInt();
            List<ProgramLanguage> languages = new ArrayList<>(size);
            int i = 0;
            while (i != size) {
                languages.add(ProgramLanguage.CREATOR.createFromParcel(parcel));
                i++;
            }
            // Reads the list written by writeStringList. It must come after the languages and
            // before the flag.
            List<String> messages = parcel.createStringArrayList();
            boolean canRequest = parcel.readInt() != 0;
            return new ProgramCertification(languages, messages, canRequest);
        }

        public ProgramCertification[] newArray(int size) {
            return new ProgramCertification[size];
        }
    }
}
