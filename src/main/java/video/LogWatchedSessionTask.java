/*
 * Reports a watched live session to the web API from a background task. The first parameter is the
 * session id; the request also carries the task's pk and a fixed value of 1, is executed in place,
 * and the method returns null, dropping any IOException.
 */
package video;

import android.annotation.SuppressLint;
import android.content.Context;

import app.base.WebApiManager;
import app.remote.tasks.RpcTask2;

import com.selmetec.dls.features.WebApi;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class LogWatchedSessionTask extends RpcTask2 {
    public final Context appContext;

    public LogWatchedSessionTask(final Context context) {
        appContext = context;
    }

    @Override
    public Object doInBackground(Object[] params) {
        Integer[] ids = (Integer[]) params;
        Intrinsics.checkNotNullParameter(ids, "params");
        try {
            WebApi api = WebApiManager.getInstance(appContext).getWebApi();
            String pk = getPk();
            // An empty parameter array throws here, and a null first id fails the check below.
            Integer sessionId = ids[0];
            Intrinsics.checkNotNull(sessionId);
            api.logWatchedSession("LiveClassServis.logWatchedSession", "", pk, 1, sessionId).execute();
        } catch (IOException ignored) {
        }
        return null;
    }

    @Override
    public Context getContext() {
        return appContext;
    }
}
