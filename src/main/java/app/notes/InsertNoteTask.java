/*
 * Sends one note for a unit to the server on a background thread and reports any failure to the
 * user afterwards. doInBackground returns null on success, the Response itself on an HTTP error,
 * or the IOException on a network error. onPostExecute passes that value to toastFailure from
 * RpcTask2.
 */
package app.notes;

import android.content.Context;

import app.base.WebApiManager;

import app.remote.tasks.RpcTask2;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class InsertNoteTask extends RpcTask2 {
    public final Context context;

    public final String noteText;
    public final int unitId;

    @Override
    public Object doInBackground(Object[] voids) {
        Intrinsics.checkNotNullParameter((Void[]) voids, "voids");
        try {
            WebApiManager manager = WebApiManager.getInstance(this.context);
            // A failure is the result, which onPostExecute tells the user; null is success.
            Response<ResponseBody> response = manager.getWebApi().addNote("NotesService.insertNote", "", getPk(), 1, this.unitId, this.noteText).execute();
            // Retrofit's execute blocks until the reply arrives, which is why it runs here off the
            // main thread. Responses outside the 2xx range are returned as the failure.
            if (!response.isSuccessful()) {
                return response;
            }
        } catch (IOException iOException) {
            return iOException;
        }
        return null;
    }

    @Override
    public void onPostExecute(Object failure) {
        toastFailure(failure);
    }

    /**
     * noteText must be non-null. context is stored as given and serves both the API client and
     * getContext.
     */
    public InsertNoteTask(Context context, int unitId, String noteText) {
        super();
        Intrinsics.checkNotNullParameter(noteText, "noteText");
        this.context = context;
        this.unitId = unitId;
        this.noteText = noteText;
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
