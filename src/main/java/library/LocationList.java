/*
 * Wraps the list of LocationCopies found under "Lokacija" in the JSON so that an Institution can
 * nest it and parcel it.
 */
package library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LocationList implements Parcelable {
    @SerializedName("Lokacija")
    private List<LocationCopies> locations;

    public LocationList(Parcel parcel) {
        // Each element is rebuilt with LocationCopies.CREATOR; a null list written by
        // writeTypedList reads back as null, not empty.
        locations = parcel.createTypedArrayList(LocationCopies.CREATOR);
    }

    public final List<LocationCopies> getLocations() {
        return locations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeTypedList(locations);
    }

    public static final Creator<LocationList> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new LocationList(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new LocationList[size];
        }
    };
}
