/*
 * Holds copy counts at one location: available and total copies, an availability flag, a title and
 * a location uid, as Gson reads them and as they are parceled. getSummary turns them into a short
 * display line.
 */
package library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LocationCopies
        implements Parcelable {

    @SerializedName("BrojDostupnihPrimeraka")
    private int availableCopies;

    @SerializedName("BrojPrimeraka")
    private int totalCopies;

    @SerializedName("JeSlobodno")
    private boolean available;

    @SerializedName("Naziv")
    private String title;

    @SerializedName("UidKlijentLokacija")
    private String locationUid;

    public LocationCopies(Parcel inParcel) {
        availableCopies = inParcel.readInt();
        totalCopies = inParcel.readInt();
        // Written as byte 1 or 0; any non-zero byte reads as true.
        available = inParcel.readByte() != 0;
        title = inParcel.readString();
        locationUid = inParcel.readString();
    }

    public final String getLocationUid() {
        return locationUid;
    }

    public final String getSummary() {
        // Title then available count, e.g. title "Main" with 3 available gives "Main / 3";
        // totalCopies is not shown. The default locale decides how the digits are written.
        String summary = String.format(Locale.getDefault(), "%s / %d", title, availableCopies);

        return summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(availableCopies);
        dest.writeInt(totalCopies);
        // The boolean goes out as a byte because the constructor reads it back with readByte at
        // this same position.
        dest.writeByte(available ? (byte) 1 : 0);
        dest.writeString(title);
        dest.writeString(locationUid);
    }

    public static final Creator<LocationCopies> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "in");
            return new LocationCopies(inParcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new LocationCopies[size];
        }
    };
}
