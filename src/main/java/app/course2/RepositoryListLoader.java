package app.course2;

import android.content.Context;
import android.util.Log;

import app.base.ApiResult;
import app.base.NetworkLoader;
import app.model.ModuleDescriptor;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Loads the repository of a course (module 0) or of one of its modules
 * (JsonRepozitorijum.getRepo). A failed call gives null, which the callback reports.
 */
public class RepositoryListLoader extends NetworkLoader<List<ModuleDescriptor>> {
    public final int courseHistoryId;
    public final int moduleId;

    public RepositoryListLoader(Context context, int courseHistoryId, int moduleId) {
        super(context);
        this.courseHistoryId = courseHistoryId;
        this.moduleId = moduleId;
    }

    @Override
    public Response<ApiResult<List<ModuleDescriptor>>> loadInBackground() {
        try {
            return webApi.repositories("JsonRepozitorijum.getRepo", "", getPreferenceKey(), 1, courseHistoryId, moduleId)
                    .execute();
        } catch (IOException e) {
            Log.e("RepositoryListLoader", "loadInBackground: ", e);
            return null;
        }
    }
}
