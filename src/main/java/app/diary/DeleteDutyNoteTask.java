/*
 * Deletes one duty note on the server in the background and has any failure shown to the user.
 * doInBackground takes an Integer array of id then index and calls the web API synchronously. It
 * returns the error response, the IOException, or null on success, and onPostExecute passes that
 * to toastFailure.
 */
package app.diary;

import android.content.Context;

import java.io.IOException;

import app.base.WebApiManager;
import app.remote.tasks.RpcTask2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class DeleteDutyNoteTask extends RpcTask2 {

    public final Context context;

    public DeleteDutyNoteTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The cast throws unless the task was started with an Integer array; DutyNoteDialog passes
        // the course id first and the note id second.
        Integer[] p = (Integer[]) params;
        Intrinsics.checkNotNullParameter(p, "params");

        Integer id = p[0];
        Integer index = p[1];

        // A failure is the result, which onPostExecute tells the user; null is success.
        try {
            // These checks are not covered by the IOException catch, so a null element ends the
            // task with an exception rather than a reported failure.
            Intrinsics.checkNotNull(id);
            Intrinsics.checkNotNull(index);
            Response<ResponseBody> response = WebApiManager.getInstance(context).getWebApi().deleteDutyNote(
                    "PomeriDatum.delete",
                    "",
                    getPk(),
                    1,
                    id,
                    index)
                    .execute();
            // Only an unsuccessful response becomes the result; a successful body is not read.
            if (!response.isSuccessful()) {
                return response;
            }
        } catch (IOException e) {
            return e;
        }

        return null;
    }

    @Override
    public void onPostExecute(Object failure) {
        toastFailure(failure);
    }
}
