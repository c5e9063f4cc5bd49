/*
 * Deletes the uploaded error log files once the server confirms the upload. When the response
 * carries no error and its JSON has success set to true, each entry's filename goes to
 * InstrumentManager.deleteFile.
 */
package app.errorlog;

import java.util.ArrayList;
import java.util.Iterator;

import app.list.ApiRequest;
import app.list.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import app.instrument.InstrumentManager;

public final class ErrorLogUploadListener implements ApiRequest.ResponseListener {
    public final ArrayList errorLogs;

    public ErrorLogUploadListener(ArrayList errorLogs) {
        this.errorLogs = errorLogs;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.error == null) {
                JSONObject jSONObject = response.jsonObject;
                // A missing or false success flag keeps every file. getBoolean throws
                // JSONException when the key is absent or cannot be read as a boolean, and that
                // exception is caught silently, which also leaves the files in place.
                if (jSONObject != null && jSONObject.getBoolean("success")) {
                    Iterator it = this.errorLogs.iterator();
                    while (it.hasNext()) {
                        ErrorLogEntry errorLogEntry = (ErrorLogEntry) it.next();
                        InstrumentManager.deleteFile(errorLogEntry.filename);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }
}
