package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One open debt: what it is for, when it is due and how much.
 */
public class Debt implements Parcelable {
    public String name;
    public String date;
    public double amount;

    public Debt() {
    }

    protected Debt(Parcel in) {
        name = in.readString();
        date = in.readString();
        amount = in.readDouble();
    }

    public String getDate() {
        return date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(date);
        dest.writeDouble(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Debt> CREATOR = new Creator<Debt>() {
        @Override
        public Debt createFromParcel(Parcel in) {
            return new Debt(in);
        }

        @Override
        public Debt[] newArray(int size) {
            return new Debt[size];
        }
    };
}
