/*
 * Holds a literature entry's id, title and InstitutionList as Gson reads them, and parcels them as
 * id, title, institutions in both directions.
 */
package library;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Literature implements Parcelable {

    @SerializedName("Id")
    private int identifier;

    @SerializedName("Naslov")
    private String title;

    @SerializedName("Ustanove")
    private InstitutionList institutions;

    public Literature(Parcel inParcel) {
        identifier = inParcel.readInt();
        title = inParcel.readString();
        // InstitutionList's class loader rebuilds the nested list; it must be read last because
        // writeToParcel writes it last.
        institutions = inParcel.readParcelable(InstitutionList.class.getClassLoader());
    }

    /**
     * The only getter; id and title are parceled but not exposed here.
     */
    public final InstitutionList getInstitutions() {
        return institutions;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(identifier);
        dest.writeString(title);
        dest.writeParcelable(institutions, flags);
    }

    public static final Creator<Literature> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "in");
            return new Literature(inParcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new Literature[size];
        }
    };
}
