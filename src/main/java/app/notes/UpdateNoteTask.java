/*
 * Sends a note's edited content, together with its course id and note id, to the server from
 * RpcTask2's background step. When the step finishes, its outcome is handed to toastFailure.
 */
package app.notes;

import android.content.Context;

import app.base.WebApiManager;
import app.remote.tasks.RpcTask2;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateNoteTask extends RpcTask2 {
    public final Context context;
    public final Note note;

    public UpdateNoteTask(Context context, Note note) {
        this.context = context;
        this.note = note;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The cast throws ClassCastException if the task was started with anything other than a
        // Void array.
        Intrinsics.checkNotNullParameter((Void[]) objects, "voids");
        try {
            // Only IOException is caught. Other exceptions propagate. A failure is the result,
            // which onPostExecute tells the user; null is success.
            Response<ResponseBody> response = WebApiManager.getInstance(this.context).getWebApi().updateNote("NotesService.updateNote", "", getPk(), 1, this.note.getCourseId(), this.note.getId(), this.note.getContent()).execute();
            // isSuccessful is true only for 2xx status codes, so, for example, a 500 response is
            // returned as the failure.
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
