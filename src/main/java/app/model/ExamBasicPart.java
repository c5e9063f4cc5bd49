package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An exam scored in parts (the two-part points tab): its name and its parts.
 */
public class ExamBasicPart implements Parcelable {
    public String name;
    public Parts parts;

    public static class Parts {
        public List<ExamPart> items;

        public List<ExamPart> getItems() {
            return items;
        }
    }

    public ExamBasicPart() {
    }

    protected ExamBasicPart(Parcel in) {
        name = in.readString();
        parts = new Parts();
        parts.items = in.createTypedArrayList(ExamPart.CREATOR);
    }

    public Parts getParts() {
        return parts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(parts == null || parts.items == null ? new ArrayList<ExamPart>() : parts.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamBasicPart> CREATOR = new Creator<ExamBasicPart>() {
        @Override
        public ExamBasicPart createFromParcel(Parcel in) {
            return new ExamBasicPart(in);
        }

        @Override
        public ExamBasicPart[] newArray(int size) {
            return new ExamBasicPart[size];
        }
    };
}
