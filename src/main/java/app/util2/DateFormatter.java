package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the screens.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * Turns the server's "yyyy-MM-dd HH:mm:ss" into "dd.MM.yyyy. HH:mm"; a text in another form is
     * returned as it is.
     */
    public static String formatDateAndTime(String serverDate) {
        if (serverDate == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDate);
            return new SimpleDateFormat("dd.MM.yyyy. HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /**
     * Formats a time in milliseconds with the given pattern, in the device's locale and zone.
     */
    public static String format(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
