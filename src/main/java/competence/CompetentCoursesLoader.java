package competence;

import java.util.ArrayList;

import app.base.ApiResult;
import app.base.WebApiManager;
import app.state.ApiError;
import app.state.Result;
import retrofit2.Response;

/**
 * Fetches the competent courses (KompetencijeServis.getKurseviKompetencije) and posts the outcome
 * to the view model.
 */
public final class CompetentCoursesLoader implements Runnable {
    public final CompetentCoursesViewModel viewModel;

    public CompetentCoursesLoader(CompetentCoursesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        WebApiManager api = viewModel.repository.service;
        viewModel.mutableResult.postValue(Result.Loading.INSTANCE);
        Response<ApiResult<ArrayList<CompetentCourse>>> response;
        try {
            response = api.getWebApi().competentCourses("KompetencijeServis.getKurseviKompetencije", "", api.getSavedKey(), 1).execute();
        } catch (Throwable error) {
            viewModel.mutableResult.postValue(new Result.Error(error));
            return;
        }
        ApiResult<ArrayList<CompetentCourse>> body = response.body();
        if (body == null || body.data == null) {
            viewModel.mutableResult.postValue(new Result.Error(new ApiError(body != null ? body.error : null)));
        } else {
            viewModel.mutableResult.postValue(new Result.Success<>(body.data));
        }
    }
}
