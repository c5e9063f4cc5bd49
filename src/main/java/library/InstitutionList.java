/*
 * Wraps the list of Institution objects found under "Ustanova" in the JSON so that a Literature
 * can nest it and parcel it.
 */
package library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class InstitutionList implements Parcelable {

    @SerializedName("Ustanova")
    private List<Institution> institutions;

    public InstitutionList(Parcel inParcel) {
        // Pairs with writeTypedList: each element is rebuilt with Institution.CREATOR, and a null
        // list written out reads back as null rather than empty.
        institutions = inParcel.createTypedArrayList(Institution.CREATOR);
    }

    public final List<Institution> getInstitutions() {
        return institutions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeTypedList(institutions);
    }

    public static final Creator<InstitutionList> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "in");
            return new InstitutionList(inParcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new InstitutionList[size];
        }
    };
}
