/*
 * Clears the default shared preferences of the given context, then asks the server through
 * WebApiManager's WebApi to delete the token passed as the first parameter. It runs as an RpcTask2
 * with no progress or result values.
 */
package app.messaging;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import app.base.WebApiManager;

import app.remote.tasks.RpcTask2;

import com.selmetec.dls.features.WebApi;

import java.io.IOException;

public final class DeleteTokenTask extends RpcTask2<String, Void, Void> {
    public final Context context;

    public DeleteTokenTask(Context context2) {
        this.context = context2;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Void doInBackground(String... strArr) {
        Intrinsics.checkNotNullParameter(strArr, "params");
        String str = strArr[0];
        Intrinsics.checkNotNull(str);
        // commit writes synchronously and runs before the request, so the preferences are cleared
        // even when the network call fails.
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().clear().commit();
        try {
            WebApi webApi = WebApiManager.getInstance(this.context).getWebApi();
            String pk = WebApiManager.getInstance(this.context).getSavedKey();
            Intrinsics.checkNotNullExpressionValue(pk, "pk()");
            // Request mask 5 sets bits 1 and 4, giving id 1 and the default method. Params mask 4
            // keeps the passed delete value 1 and picks type android. execute runs the call on
            // this background thread.
            webApi.sendFcmToken(new FcmTokenRequest(0, new FcmTokenRequest.Licence((String) null, pk, 1), (String) null, kotlin.collections.CollectionsKt.listOf(new FcmTokenRequest.Params(1, str, (String) null, 4)), 5)).execute();
        } catch (IOException e2) {
            // Only IOException is caught and logged; other exceptions from the call propagate.
            Log.e("DeleteTokenTask", "delete old token", e2);
        }
        return null;
    }
}
