/*
 * A background loader that requests the video file list for one unit id through the web API. It
 * sends a fixed service name, an empty string, the stored preference key and 1, and returns the
 * raw Retrofit response. A network IOException yields null, so callers must handle null as well as
 * unsuccessful responses.
 */
package videodownload;

import android.content.Context;

import app.base.ApiResult;
import app.base.NetworkLoader;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

public final class UnitVideoFilesLoader extends NetworkLoader<ArrayList<VideoFile>> {
    public final String unitId;

    public UnitVideoFilesLoader(Context context, String unitId) {
        super(context);
        this.unitId = unitId;
    }

    @Override
    public Response<ApiResult<ArrayList<VideoFile>>> loadInBackground() {
        try {
            return this.webApi.unitVideoFiles("LiveClassServis.getCallUisForOtherMaterials", "", getPreferenceKey(), 1, unitId).execute();
        } catch (IOException e) {
            return null;
        }
    }
}
