/*
 * Holds a book's fields as Gson maps them from JSON through the SerializedName keys, and parcels
 * them for Android. Its institution field nests a Literature, which nests an InstitutionList of
 * Institutions with their LocationLists, so parceling a book writes that whole tree. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them: the int id, six
 * strings, then the Literature.
 */
package library;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public class Book implements Parcelable {
    @SerializedName("Id")
    private int identifier;

    @SerializedName("Name")
    private String name;

    @SerializedName("Author")
    private String author;

    @SerializedName("Publisher")
    private String publisher;

    @SerializedName("Type")
    private String type;

    @SerializedName("Uid")
    private String uid;

    @SerializedName("Description")
    private String description;

    @SerializedName("LiteraturaUstanove")
    private Literature institution;

    /**
     * The read order mirrors writeToParcel; moving or adding a field on one side only would shift
     * every later read.
     */
    public Book(Parcel inParcel) {
        identifier = inParcel.readInt();
        name = inParcel.readString();
        author = inParcel.readString();
        publisher = inParcel.readString();
        type = inParcel.readString();
        uid = inParcel.readString();
        description = inParcel.readString();
        // Literature's class loader lets the parcel rebuild the nested object; a null institution
        // written out comes back as null.
        institution = inParcel.readParcelable(Literature.class.getClassLoader());
    }

    public final String getAuthor() {
        return author;
    }

    public final int getId() {
        return identifier;
    }

    public final Literature getInstitution() {
        return institution;
    }

    public final String getPublisher() {
        return publisher;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getName() {
        return name;
    }

    public final String getUid() {
        return uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(identifier);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(publisher);
        // type and description are parceled even though no getter here exposes them.
        dest.writeString(type);
        dest.writeString(uid);
        dest.writeString(description);
        dest.writeParcelable(institution, flags);
    }

    /**
     * createFromParcel delegates to the parcel constructor, and newArray gives a typed Book array.
     */
    public static final Creator<Book> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "in");
            return new Book(inParcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new Book[size];
        }
    };
}
