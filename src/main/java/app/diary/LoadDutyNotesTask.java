package app.diary;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import app.base.ApiResult;
import app.base.WebApiManager;
import app.remote.tasks.RpcTask2;
import retrofit2.Response;

/**
 * Loads the notes of one duty (PomeriDatum.getBeleske) in the background and shows them in the
 * dialog's note list. Params are the course id, the duty and the id the notes belong to.
 */
public final class LoadDutyNotesTask extends RpcTask2<Object, Void, List<DutyNote>> {
    public final Context context;
    public final DutyNoteAdapter adapter;

    public LoadDutyNotesTask(Context context, DutyNoteAdapter adapter) {
        super();
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public List<DutyNote> doInBackground(Object... params) {
        int courseId = (Integer) params[0];
        LearningDiaryDuty duty = (LearningDiaryDuty) params[1];
        int dutyId = (Integer) params[2];
        HashMap<String, Integer> ids = new HashMap<>();
        ids.put("IDIstorija" + duty.type, dutyId);
        try {
            Response<ApiResult<List<DutyNote>>> response = WebApiManager.getInstance(context).getWebApi()
                    .loadDutyNotes("PomeriDatum.getBeleske", "", getPk(), 1, courseId, System.currentTimeMillis() / 1000L, ids).execute();
            ApiResult<List<DutyNote>> body = response.body();
            return body != null ? body.data : null;
        } catch (IOException ignored) {
            // A failed request leaves the list as it is.
            return null;
        }
    }

    @Override
    public void onPostExecute(List<DutyNote> notes) {
        if (notes != null) {
            adapter.dutyNotes.clear();
            adapter.dutyNotes.addAll(notes);
            adapter.notifyDataSetChanged();
        }
    }
}
