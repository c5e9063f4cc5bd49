/*
 * Holds an institution's id, name and LocationList as Gson reads them from JSON, and parcels them
 * for Android. The parcel order is id, locations, name in both directions.
 */
package library;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Institution implements Parcelable {

    @SerializedName("Id")
    private int identifier;

    @SerializedName("Lokacije")
    private LocationList locations;

    @SerializedName("Naziv")
    private String name;

    public Institution(Parcel inParcel) {
        identifier = inParcel.readInt();
        // Uses LocationList's class loader; this read must stay between the id and the name to
        // mirror writeToParcel.
        locations = inParcel.readParcelable(LocationList.class.getClassLoader());
        name = inParcel.readString();
    }

    /**
     * The only getter; id and name travel in the parcel but are not exposed here.
     */
    public final LocationList getLocations() {
        return locations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(identifier);
        dest.writeParcelable(locations, flags);
        dest.writeString(name);
    }

    public static final Creator<Institution> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "in");
            return new Institution(inParcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new Institution[size];
        }
    };
}
