package app.diary;

import android.content.Context;

import java.io.IOException;

import app.base.WebApiManager;
import app.remote.tasks.RpcTask2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes one duty note on the server in the background.
 */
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
        Integer[] p = (Integer[]) params;
        Intrinsics.checkNotNullParameter(p, "params");

        // p[0] is the course id and p[1] the note id, the order in which deleteNote passes them.
        Integer id = p[0];
        Integer index = p[1];

        // A failed request is dropped, and the result is null either way.
        try {
            Intrinsics.checkNotNull(id);
            Intrinsics.checkNotNull(index);
            WebApiManager.getInstance(context).getWebApi().deleteDutyNote(
                    "PomeriDatum.delete",
                    "",
                    getPk(),
                    1,
                    id,
                    index)
                    .execute();
        } catch (IOException ignored) {
        }

        return null;
    }
}
