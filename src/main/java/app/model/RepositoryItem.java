/*
 * A Gson-mapped repository item that can also pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same nine fields in the same order, and
 * CREATOR links them for Android's unmarshalling.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RepositoryItem implements Parcelable {
    @SerializedName("id")
    public int id;

    @SerializedName("naziv")
    public String name;

    @SerializedName("opis")
    public String description;

    @SerializedName("ekstenzija")
    public String extension;

    @SerializedName("putanja")
    public String path;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("id_repozitorijum_kategorija")
    public int categoryId;

    @SerializedName("id_modul")
    public int moduleId;

    @SerializedName("id_kurs")
    public int courseId;

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is id, name, description, extension, path, thumb, categoryId, moduleId,
        // courseId. The constructor reads in exactly this order, so adding or moving a field means
        // changing both places.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeString(this.extension);
        parcel.writeString(this.path);
        parcel.writeString(this.thumb);
        parcel.writeInt(this.categoryId);
        parcel.writeInt(this.moduleId);
        parcel.writeInt(this.courseId);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild items from a parcel.
     */
    public static final Creator<RepositoryItem> CREATOR = new Creator<RepositoryItem>() {
        @Override
        public RepositoryItem createFromParcel(Parcel parcel) {
            return new RepositoryItem(parcel);
        }

        @Override
        public RepositoryItem[] newArray(int size) {
            // The array returned by newArray is filled with nulls, which the caller fills.
            return new RepositoryItem[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel wrote them; a mismatch would put the values into the
     * wrong fields.
     */
    public RepositoryItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.extension = in.readString();
        this.path = in.readString();
        this.thumb = in.readString();
        this.categoryId = in.readInt();
        this.moduleId = in.readInt();
        this.courseId = in.readInt();
    }
}
