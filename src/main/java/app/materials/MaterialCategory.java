/*
 * Groups lecture materials under a named category, with a flag that decides whether presence is
 * shown, as Gson reads it and as passed through a Parcel. The material list is written with
 * writeTypedList and rebuilt with createTypedArrayList using LectureMaterial.CREATOR, so the
 * element type has to stay Parcelable.
 */
package app.materials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialCategory implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("materials")
    public List<LectureMaterial> materials;

    /**
     * MaterialCategoryAdapter reads this to decide whether date and attendance views are shown for
     * the category's children.
     */
    @SerializedName("showPresence")
    public boolean showPresence;

    @SerializedName("uid")
    public String uid;

    public MaterialCategory(Parcel in) {
        name = in.readString();
        // When null was written, writeTypedList and createTypedArrayList carry it through, so
        // materials comes back null rather than empty.
        materials = in.createTypedArrayList(LectureMaterial.CREATOR);
        showPresence = in.readByte() != 0;
        uid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(materials);
        // The flag is stored as one byte, and any nonzero byte reads back as true.
        dest.writeByte((byte) (showPresence ? 1 : 0));
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaterialCategory> CREATOR = new Creator<MaterialCategory>() {
        @Override
        public MaterialCategory createFromParcel(Parcel in) {
            return new MaterialCategory(in);
        }

        @Override
        public MaterialCategory[] newArray(int size) {
            return new MaterialCategory[size];
        }
    };
}
