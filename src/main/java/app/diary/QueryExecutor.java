package app.diary;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

import app.base.WebApiManager;
import app.remote.tasks.RpcTask2;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves one duty note on the server in the background. Params are the course id, the duty, the id
 * the note belongs to and the DutyNote (id 0 for a new note).
 */
public final class QueryExecutor extends RpcTask2 {
    public final Context context;

    public QueryExecutor(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Object doInBackground(Object[] params) {
        int courseId = (Integer) params[0];
        LearningDiaryDuty duty = (LearningDiaryDuty) params[1];
        int dutyId = (Integer) params[2];
        DutyNote note = (DutyNote) params[3];
        HashMap<String, Integer> ids = new HashMap<>();
        ids.put("IDIstorija" + duty.type, dutyId);
        // The note stays in the list either way; a failure is the result, which onPostExecute
        // tells the user.
        try {
            Response<ResponseBody> response = WebApiManager.getInstance(context).getWebApi().saveDutyNote("PomeriDatum.save", "", getPk(), 1,
                    courseId, System.currentTimeMillis() / 1000L, note.getText(), note.getId(), ids).execute();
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
