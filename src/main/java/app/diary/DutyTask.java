/*
 * Runs one of two server calls in the background, chosen by mode: mode 0 moves a duty's planned
 * date, and any other mode deletes a note by id. Each call runs synchronously and returns the
 * error response or IOException as the result, or null on success. onPostExecute hands that result
 * to toastFailure. DateChangeListener starts it in mode 0.
 */
package app.diary;

import android.content.Context;

import java.io.IOException;

import app.base.WebApiManager;
import app.remote.tasks.RpcTask2;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class DutyTask extends RpcTask2 {

    public final Context context;

    /**
     * Fixed at construction; it picks the request and also decides what shape params must have.
     */
    public final int mode;

    public DutyTask(Context context, int mode) {
        super();
        this.mode = mode;
        this.context = context;
    }

    @Override
    public Context getContext() {
        // Both branches return the same context.
        switch (mode) {
            case 0:
                return context;
            default:
                return context;
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(params, "params");
                // Mode 0 expects the course id as Integer, the duty, and the new date as Long
                // seconds, in that order; a wrong type fails its cast.
                int courseId = (Integer) params[0];
                LearningDiaryDuty duty = (LearningDiaryDuty) params[1];
                long date = (Long) params[2];
                String dutyType = duty.type;
                // Lower-casing makes the match case-insensitive in the default locale, e.g. "Task"
                // and "TASK" both select IDIstorijaTask.
                String lowerCase = dutyType.toLowerCase();
                String idIstorija = "";

                // Each hash case still checks equals, so a type whose hash merely collides falls
                // through; "test" maps to IDIstorijaNastavniModul, and any type outside the three
                // keeps idIstorija at its initial value.
                switch (lowerCase.hashCode()) {
                    case 3552645:
                        if (lowerCase.equals("task")) {
                            idIstorija = "IDIstorijaTask";
                        }
                        break;
                    case 3556498:
                        if (lowerCase.equals("test")) {
                            idIstorija = "IDIstorijaNastavniModul";
                        }
                        break;
                    case 1026262733:
                        if (lowerCase.equals("assignment")) {
                            idIstorija = "IDIstorijaAssignment";
                        }
                        break;
                }

                // A failure is the result, which onPostExecute tells the user; null is success.
                try {
                    Response<ResponseBody> response = WebApiManager.getInstance(context).getWebApi().changePlannedDate(
                            "PomeriDatum.updateDatum",
                            "",
                            getPk(),
                            1,
                            courseId,
                            MapsKt.hashMapOf(
                                    new Pair<>("timestamp", date),
                                    new Pair<>(idIstorija, (long) duty.id)))
                            .execute();
                    if (!response.isSuccessful()) {
                        return response;
                    }
                } catch (IOException e) {
                    return e;
                }

                return null;
            default:
                // Here params must be an Integer array whose first element is the id passed to
                // deleteNote; any other array type fails the cast.
                Integer[] integers = (Integer[]) params;
                Intrinsics.checkNotNullParameter(integers, "integers");

                try {
                    Response<ResponseBody> response = WebApiManager.getInstance(context).getWebApi().deleteNote(
                            "NotesService.deleteNote",
                            "", getPk(), 1, integers[0])
                            .execute();
                    if (!response.isSuccessful()) {
                        return response;
                    }
                } catch (IOException e) {
                    return e;
                }

                return null;
        }
    }

    @Override
    public void onPostExecute(Object failure) {
        toastFailure(failure);
    }
}
