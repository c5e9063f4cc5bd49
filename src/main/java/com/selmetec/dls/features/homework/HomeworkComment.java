package com.selmetec.dls.features.homework;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One comment on a homework (HomeworkService.addComment, and the homework's comment list): its
 * text, who wrote it, whether that is the professor, and an optional file.
 */
public class HomeworkComment implements Parcelable {
    @SerializedName("comment")
    private String comment;

    @SerializedName("enteredPerson")
    private String enteredPerson;

    @SerializedName("isProfessor")
    private boolean professor;

    @SerializedName("file")
    private Attachment file;

    @SerializedName("dateCreated")
    private String dateCreated;

    public HomeworkComment() {
    }

    protected HomeworkComment(Parcel in) {
        comment = in.readString();
        enteredPerson = in.readString();
        professor = in.readByte() != 0;
        file = in.readParcelable(Attachment.class.getClassLoader());
        dateCreated = in.readString();
    }

    public String getComment() {
        return comment;
    }

    public String getEnteredPerson() {
        return enteredPerson;
    }

    public boolean isProfessor() {
        return professor;
    }

    public Attachment getFile() {
        return file;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment);
        dest.writeString(enteredPerson);
        dest.writeByte((byte) (professor ? 1 : 0));
        dest.writeParcelable(file, flags);
        dest.writeString(dateCreated);
    }

    public static final Creator<HomeworkComment> CREATOR = new Creator<HomeworkComment>() {
        @Override
        public HomeworkComment createFromParcel(Parcel in) {
            return new HomeworkComment(in);
        }

        @Override
        public HomeworkComment[] newArray(int size) {
            return new HomeworkComment[size];
        }
    };
}
