package com.selmetec.dls.features.schoolattendance;

import app.attendance.SchoolAttendanceViewModel;
import app.attendance.SchoolAttendanceWrapper;
import app.base.ApiResult;
import app.base.WebApiManager;
import app.state.ApiError;
import app.state.Result;

import retrofit2.Response;

/**
 * Loads the student's school attendance (absences and statistics per subject) off the main
 * thread and posts it to the view model.
 */
final class SchoolAttendanceLoader implements Runnable {
    private final SchoolAttendanceViewModel viewModel;

    SchoolAttendanceLoader(SchoolAttendanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        WebApiManager manager = viewModel.repository.apiClient;
        Result<SchoolAttendanceWrapper> result;
        try {
            Response<ApiResult<SchoolAttendanceWrapper>> response = manager.getWebApi()
                    .getSchoolAttendance("PrisustvoServis.getIzostanci", "", manager.getSavedKey(), 1).execute();
            ApiResult<SchoolAttendanceWrapper> body = response.body();
            if (body != null && body.isSuccess() && body.data != null) {
                result = new Result.Success<>(body.data);
            } else {
                result = new Result.Error(new ApiError(body == null ? null : body.error));
            }
        } catch (Throwable t) {
            result = new Result.Error(t);
        }
        viewModel.mutableWrapper.postValue(result);
    }

    /** The view model of the given screen, with the shared repository and executor. */
    static SchoolAttendanceViewModel viewModelOf(androidx.fragment.app.FragmentActivity activity) {
        if (app.notes.NotesRepository.instance == null) {
            app.notes.NotesRepository.instance = new app.notes.NotesRepository(WebApiManager.getInstance(activity));
        }
        return new androidx.lifecycle.ViewModelProvider(activity,
                new SchoolAttendanceViewModel.SchoolAttendanceViewModelFactory(app.notes.NotesRepository.instance,
                        ((com.selmetec.dls.DlsApp) activity.getApplication()).executor))
                .get(SchoolAttendanceViewModel.class);
    }
}
