/*
 * Holds one downloadable document. Gson reads it from JSON using the keys in the SerializedName
 * annotations, and Android passes it between components as a Parcelable. The file extension picks
 * the list icon. writeToParcel and DocumentCreator.createFromParcel must handle the six fields in
 * the same order. Equality and hashing cover all six fields.
 */
package app.documents;

import app.binding.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetec.iss.R;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Document implements Parcelable {
    /**
     * Gson matches the JSON property by this annotation string, not the Java field name, so
     * editing the string breaks deserialization while renaming the field does not.
     */
    @SerializedName("ID")
    private final int id;
    @SerializedName("Naziv")
    private final String name;
    @SerializedName("Opis")
    private final String description;
    @SerializedName("Fajl")
    private final String fileName;
    @SerializedName("EkstenzijaFajla")
    private final String fileExtension;
    /**
     * Kept as text and shown in the list exactly as received; nothing here parses it as a number.
     */
    @SerializedName("VelicinaFajla")
    private final String fileSize;

    /**
     * The argument order here is also the order in which createFromParcel reads values back from a
     * Parcel.
     */
    public Document(int id, String name, String description, String fileName, String fileExtension, String fileSize) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.fileSize = fileSize;
    }

    public final int getId(){
        return id;
    }

    public final String getName(){
        return name;
    }

    public final String getDescription(){
        return description;
    }

    public final String getFileName(){
        return fileName;
    }

    public final String getFileSize(){
        return fileSize;
    }

    /**
     * Java string switches compare with equals, so matching is exact and case-sensitive: "pdf"
     * gives the PDF icon, but "PDF" or "Pdf" falls through to the generic document icon.
     */
    public final int getIconResource() {
        switch (fileExtension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                return R.drawable.file_image_outline;
            case "mp3":
            case "wav":
            case "aac":
                return R.drawable.file_music_outline;
            case "mp4":
            case "avi":
            case "mpg":
            case "mpeg":
            case "ogv":
            case "ogg":
            case "webm":
            case "3gp":
                return R.drawable.file_video_outline;
            case "zip":
                return R.drawable.folder_zip_outline;
            case "pdf":
                return R.drawable.file_pdf_outline;
            default:
                return R.drawable.file_document_outline;
        }
    }

    ///// Parcelable /////

    // DocumentCreator is used as CREATOR, see reflection
    public static final Parcelable.Creator<Document> CREATOR = new DocumentCreator();
    // Necessary for Parcelable
    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    // DocumentCreator is used as CREATOR, see reflection
    public static final class DocumentCreator implements Parcelable.Creator {
        @Override
        public Document createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads run in the same order as
            // writeToParcel: the int id, then name, description, fileName, fileExtension and
            // fileSize.
            return new Document(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    }

    /**
     * Any field added here must also be read at the matching point in createFromParcel, or every
     * later field is read shifted by one.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // DO NOT CHANGE ORDER OF WRITING
        out.writeInt(id);
        out.writeString(name);
        out.writeString(description);
        out.writeString(fileName);
        out.writeString(fileExtension);
        out.writeString(fileSize);
    }

    ///// Data methods /////

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof Document))
            return false;
        final Document other = (Document) o;
        // The cheap int comparison comes first, so documents with different ids skip the string
        // comparisons.
        if (id != other.id)
            return false;
        if (!Objects.equals(name, other.name))
            return false;
        if (!Objects.equals(description, other.description))
            return false;
        if (!Objects.equals(fileName, other.fileName))
            return false;
        if (!Objects.equals(fileExtension, other.fileExtension))
            return false;
        if (!Objects.equals(fileSize, other.fileSize))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts the running hash from the id and passes it through StringUtils.hashStep for each
        // string field in declaration order, with fileSize added last.
        int hash = id * 31;
        hash = StringUtils.hashStep(name, hash, 31);
        hash = StringUtils.hashStep(description, hash, 31);
        hash = StringUtils.hashStep(fileName, hash, 31);
        hash = StringUtils.hashStep(fileExtension, hash, 31);
        return fileSize.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Produces text such as "Document(id=7, name=..., description=..., fileName=...,
        // fileExtension=..., fileSize=...", with the fields in declaration order.
        final StringBuilder sb = StringUtils.newBuilder("Document(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", description=");
        sb.append(description);
        sb.append(", fileName=");
        sb.append(fileName);
        sb.append(", fileExtension=");
        sb.append(fileExtension);
        sb.append(", fileSize=");
        return StringUtils.appendAndBuild(sb, fileSize, ')');
    }
}
