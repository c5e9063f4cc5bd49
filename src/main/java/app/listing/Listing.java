/*
 * Holds the values Gson reads into canIssue, data, forbiddenReason and country, and a nested
 * ListingItem type that can be placed in a Bundle. Gson fills the private fields by their
 * serialized names. equals, hashCode and toString cover all four fields, including country, which
 * has no getter. A ListingItem is written to a Parcel as uid, name, price and read back by its
 * creator in that same order, so the two sides must change together.
 */
package app.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * No constructor is declared, so Gson fills the fields by reflection. A key missing from the JSON
 * leaves its field at the Java default: false for canIssue and null for the other three.
 */
public final class Listing {
    @SerializedName("canIssue")
    private boolean canIssue;

    @SerializedName("data")
    private ArrayList<ListingItem> data;

    @SerializedName("forbiddenReason")
    private String forbiddenReason;

    @SerializedName("country")
    private String country;

    public final boolean getCanIssue() {
        return this.canIssue;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object. It is null
     * when the JSON had no data key.
     */
    public final ArrayList<ListingItem> getData() {
        return this.data;
    }

    public final String getForbiddenReason() {
        return this.forbiddenReason;
    }

    /**
     * Compares all four fields. Intrinsics.areEqual treats two nulls as equal, so two instances
     * whose lists are both absent still match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Listing)) {
            return false;
        }
        Listing that = (Listing) obj;
        if (this.canIssue != that.canIssue) return false;
        if (!Intrinsics.areEqual(this.data, that.data)) return false;
        if (!Intrinsics.areEqual(this.forbiddenReason, that.forbiddenReason)) return false;
        if (!Intrinsics.areEqual(this.country, that.country)) return false;
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and counts a null as 0. For
     * example, canIssue true with every other field null gives ((1*31+0)*31+0)*31+0 = 29791.
     */
    public int hashCode() {
        int result = this.canIssue ? 1 : 0;
        int prime = 31;
        result = (result * prime) + (this.data == null ? 0 : this.data.hashCode());
        result = (result * prime) + (this.forbiddenReason == null ? 0 : this.forbiddenReason.hashCode());
        result = (result * prime) + (this.country == null ? 0 : this.country.hashCode());
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Listing(canIssue=");
        sb.append(this.canIssue);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", forbiddenReason=");
        sb.append(this.forbiddenReason);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Item with a non-null uid and name, enforced by the constructor. It is Parcelable so that
     * ListingConfirmDialog can read it from its arguments under listing_data_extra.
     */
    public static final class ListingItem implements Parcelable {
        @SerializedName("uid")
        private final String uid;

        @SerializedName("name")
        private final String name;

        @SerializedName("price")
        private final int price;

        /**
         * Android finds this field by name when it unparcels the type, so it must stay public and
         * static.
         */
        public static final Parcelable.Creator<ListingItem> CREATOR = new ListingItemCreator();

        /**
         * Throws if uid or name is null. createFromParcel passes readString results straight in,
         * so a parcel carrying a null string fails at this point.
         */
        public ListingItem(String uid, String name, int price) {
            Intrinsics.checkNotNullParameter(uid, "uid");
            Intrinsics.checkNotNullParameter(name, "name");
            this.uid = uid;
            this.name = name;
            this.price = price;
        }

        public final String getName() {
            return this.name;
        }

        public final int getPrice() {
            return this.price;
        }

        /**
         * Joins the name, a dash, the integer price and a fixed currency suffix. For example, name
         * Tea with price 3 gives "Tea - 3 EUR".
         */
        public final String formatLabel() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.name);
            sb.append(" - ");
            sb.append(this.price);
            sb.append(" EUR");
            return sb.toString();
        }

        public final String getUid() {
            return this.uid;
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListingItem)) {
                return false;
            }
            ListingItem that = (ListingItem) obj;
            if (!Intrinsics.areEqual(this.uid, that.uid)) return false;
            if (!Intrinsics.areEqual(this.name, that.name)) return false;
            if (this.price != that.price) return false;
            return true;
        }

        /**
         * Dereferences uid and name without null checks, which relies on the constructor having
         * rejected null. Folding with 31 gives (uid*31 + name)*31 + price.
         */
        public int hashCode() {
            int result = this.uid.hashCode();
            int prime = 31;
            result = (result * prime) + this.name.hashCode();
            result = (result * prime) + Integer.valueOf(this.price).hashCode();
            return result;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Data(uid=");
            sb.append(this.uid);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", price=");
            sb.append(this.price);
            sb.append(')');
            return sb.toString();
        }

        /**
         * The write order uid, name, price must match the read order in createFromParcel.
         * Reordering either side swaps the fields without any error.
         */
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.uid);
            out.writeString(this.name);
            out.writeInt(this.price);
        }

        public static final class ListingItemCreator implements Parcelable.Creator<ListingItem> {
            @Override
            public ListingItem createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Java evaluates the arguments left to right, so the two readString calls fill uid
                // and then name, matching writeToParcel.
                return new ListingItem(source.readString(), source.readString(), source.readInt());
            }

            @Override
            public ListingItem[] newArray(int size) {
                // Array factory that Android needs when it unparcels arrays of this type.
                return new ListingItem[size];
            }
        }
    }
}
