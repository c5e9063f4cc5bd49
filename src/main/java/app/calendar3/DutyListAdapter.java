package app.calendar3;

import android.content.Context;

import app.base.BaseLoader;
import app.base.ResultHolder;

import java.io.IOException;

import retrofit2.Response;

/**
 * Loads the timetable of one month. The result is the server's response, or null when the call
 * fails.
 */
public class DutyListAdapter extends BaseLoader<Response<ResultHolder>> {
    public final int year;
    /** 0 = January, as in java.util.Calendar. */
    public final int month;

    public DutyListAdapter(Context context, int year, int month) {
        super(context);
        this.year = year;
        this.month = month;
    }

    @Override
    public Response<ResultHolder> loadInBackground() {
        try {
            // The server counts months from 1; day 0 asks for the whole month.
            return webApi.timetable("RasporedServis.getRasporedZaMesec", "", manager.getSavedKey(), 1, year, month + 1, 0).execute();
        } catch (IOException e) {
            return null;
        }
    }
}
