/*
 * Models one timetable entry read from JSON, where each field maps to the key named in its
 * SerializedName, and it can be passed between Android components as a Parcelable. The start and
 * end times are kept as text and parsed on every call, either into an hours-and-minutes range or
 * into epoch milliseconds, reading the text as local time in the default time zone. A text that
 * does not parse gives an empty string or 0 rather than an exception. The parcel constructor reads
 * the fields in the same order that writeToParcel writes them, so both must change together.
 */
package app.calendar3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarEvent implements Parcelable {
    @SerializedName("BackgroundColor")
    public String backgroundColor;

    @SerializedName("CourseScheduleName")
    public String courseScheduleName;

    @SerializedName("Description")
    public String description;

    @SerializedName("End")
    public String end;

    @SerializedName("Id")
    public int id;

    @SerializedName("Lecturer")
    public String lecturer;

    @SerializedName("Location")
    public String location;

    @SerializedName("Name")
    public String name;

    @SerializedName("Start")
    public String start;

    @SerializedName("Subject")
    public String subject;

    @SerializedName("Uid")
    public String uid;

    @SerializedName("UidLecturer")
    public String uidLecturer;

    @SerializedName("UidLocation")
    public String uidLocation;

    public CalendarEvent(Parcel in) {
        backgroundColor = in.readString();
        courseScheduleName = in.readString();
        description = in.readString();
        end = in.readString();
        // id is the only int field, so it has to stay in the fifth position both here and in
        // writeToParcel, or every later field is read from the wrong slot.
        id = in.readInt();
        lecturer = in.readString();
        location = in.readString();
        name = in.readString();
        start = in.readString();
        subject = in.readString();
        uid = in.readString();
        uidLecturer = in.readString();
        uidLocation = in.readString();
    }

    public String getTimeRange() {
        String range = "";
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        DateFormat dateFormat2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date startTime = dateFormat.parse(start);
            Date endTime = dateFormat.parse(end);
            // Only hours and minutes are kept: a start at 09:15:00 and an end at 10:45:00 give
            // "09:15 - 10:45", and an event crossing midnight shows, for example, "23:00 - 01:00"
            // with no day.
            range = dateFormat2.format(startTime) + " - " + dateFormat2.format(endTime);
        } catch (ParseException e) {
            // ignore
        }

        // The result stays empty when either text fails to parse, because range is assigned only
        // after both parses succeed.
        return range;
    }

    public long getEndMillis() {
        long time = 0;
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date endTime = dateFormat.parse(end);
            time = endTime.getTime();
        } catch (ParseException e) {
            // ignore
        }

        // Gives 0 when the end text does not parse.
        return time;
    }

    /**
     * Same parsing as getEndMillis but applied to start; the value is milliseconds since the
     * epoch, with the text read in the default time zone.
     */
    public long getStartMillis() {
        long time = 0;
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date startTime = dateFormat.parse(start);
            time = startTime.getTime();
        } catch (ParseException e) {
            // ignore
        }

        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundColor);
        dest.writeString(courseScheduleName);
        dest.writeString(description);
        dest.writeString(end);
        dest.writeInt(id);
        dest.writeString(lecturer);
        dest.writeString(location);
        dest.writeString(name);
        dest.writeString(start);
        dest.writeString(subject);
        dest.writeString(uid);
        dest.writeString(uidLecturer);
        dest.writeString(uidLocation);
    }

    /**
     * Android looks up this static CREATOR field to rebuild events from a parcel; newArray lets it
     * allocate typed arrays of events.
     */
    public static final Parcelable.Creator<CalendarEvent> CREATOR = new Parcelable.Creator<CalendarEvent>() {
        @Override
        public CalendarEvent createFromParcel(Parcel in) {
            return new CalendarEvent(in);
        }

        @Override
        public CalendarEvent[] newArray(int size) {
            return new CalendarEvent[size];
        }
    };
}
