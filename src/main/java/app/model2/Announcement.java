/*
 * Holds one announcement and turns a server timestamp into the lower-case text kept in
 * displayDate. formatDate parses with the shared serverDateFormat in the Europe/Belgrade zone,
 * then formats with DateFormatter alone or, when DlsApp.monthNames is set, puts a three-letter
 * month name between DateFormatter's day part and year-time part.
 */
package app.model2;

import android.util.Log;

import app.util2.DateFormatter;

import com.selmetec.dls.DlsApp;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 *
 *  Klasa kojom se opisuje jedna obavest.
 *
 */
public class Announcement implements Serializable {

    public int id;
    public String title;
    public String content;
    public String author;
    public String from;
    public int priority;
    public String category;

    /**
     * The formatted date, set in the {@link Announcement#formatDate(String)}
     * method. The format is "dd. MMM yyyy. - HH:mm" and the time zone is "Europe/Belgrade".
     */
    public String displayDate;
    public String link;

    /**
     * Shared by every instance; formatDate resets its zone before each parse instead of relying on
     * an earlier setting.
     */
    public static SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final String TAG = Announcement.class.getSimpleName();

    /**
     * Sluzi da formatira datum odrzavanja.
     * @param properDate is the date in "yyyy-MM-dd HH:mm:ss" format.
     */
    public void formatDate(String properDate) {
        // Null or empty input is copied as is, so displayDate can end up null.
        if (properDate == null || properDate.length() == 0) {
           this.displayDate = properDate;
           return;
        }
        try {
            Date odrzavanjeDate;
            serverDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
            odrzavanjeDate = serverDateFormat.parse(properDate);
            String result = "";
            if (DlsApp.monthNames == null) {
                result = DateFormatter.format("dd. MMM yyyy. - HH:mm", odrzavanjeDate.getTime());
            }
            else {
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
                cal.setTime(odrzavanjeDate);
                // Calendar.MONTH is zero-based and indexes monthNames directly; substring(0, 3)
                // needs each name to be at least three characters long.
                int month = cal.get(Calendar.MONTH);

                String dayString = DateFormatter.format("dd.", odrzavanjeDate.getTime());
                String yearTime = DateFormatter.format("yyyy. - HH:mm", odrzavanjeDate.getTime());

                result = dayString + " " + DlsApp.monthNames[month].substring(0, 3) + " " + yearTime;
            }
            this.displayDate = result.toLowerCase();
        } catch (ParseException e) {
            Log.e(TAG, "setDatumOdrzavanja: ", e);
            // On a parse failure the raw input is shown instead.
            this.displayDate = properDate;
        }
    }
}
