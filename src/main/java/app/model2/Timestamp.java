/*
 * Serializable moment in epoch milliseconds that defaults to now and offers a short display form.
 */
package app.model2;

import com.selmetec.dls.DlsApp;

import app.util2.DateFormatter;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Timestamp implements Serializable {

    public long timeMillis;

    public Timestamp() {
        timeMillis = System.currentTimeMillis();
    }

    public Timestamp(long time) {
        // Values below this bound are taken as seconds
        if (time < 17514144000L) {
            // Example: 1000 becomes 1000000 ms; values at or above the bound are kept as
            // milliseconds.
            time *= 1000;
        }
        timeMillis = time;
    }

    public String formatTime() {
        Date date = new Date(timeMillis);
        // The same-day test compares the yyyyMMdd strings of the stamp and the current date.
        boolean sameDay = DateFormatter.format("yyyyMMdd", date.getTime())
                .contentEquals(DateFormatter.format("yyyyMMdd", new Date().getTime()));
        String time;
        if (sameDay) {
            time = DateFormatter.format("HH:mm", date.getTime());
        } else if (DlsApp.monthNames != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is 0-based and indexes monthNames directly; each name needs at least
            // three characters, or substring throws.
            time = DlsApp.monthNames[calendar.get(Calendar.MONTH)].substring(0, 3) + " " + DateFormatter.format("dd", date.getTime());
        } else {
            time = DateFormatter.format("MMM dd", date.getTime());
        }
        return time.toLowerCase();
    }
}
