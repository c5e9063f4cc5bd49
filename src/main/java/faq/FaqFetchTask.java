/*
 * Loads the FAQ entries for one course and publishes the outcome into its FaqViewModel. run makes
 * a blocking Retrofit call through the view model's repository API client. It then posts a
 * Result.Error for a thrown exception or missing data, or a Result.Success carrying the returned
 * list.
 */
package faq;

import java.util.ArrayList;

import retrofit2.Response;

import app.base.ApiResult;

import app.notes.CourseParser;

import app.state.ApiError;
import app.state.Result;

public final class FaqFetchTask implements Runnable {

    public final FaqViewModel viewModel;
    public final int courseId;

    public FaqFetchTask(FaqViewModel faqViewModel, int i) {
        this.viewModel = faqViewModel;
        this.courseId = i;
    }

    @Override
    public final void run() {
        FaqViewModel faqViewModel = this.viewModel;
        int i = this.courseId;
        CourseParser repository = faqViewModel.repository;
        Response<ApiResult<ArrayList<Faq>>> response;
        Result result;
        try {
            // execute() is synchronous, so the network wait happens on whatever thread runs this
            // task, and any exception it throws becomes a Result.Error below.
            response = repository.apiClient.getWebApi().faq("FAQ.getFaqForCourse", "", repository.apiClient.getSavedKey(), 1, i).execute();
        } catch (Throwable th) {
            result = new Result.Error(th);
            // postValue may be called from a background thread; LiveData delivers the value to
            // observers on the main thread.
            faqViewModel.mutableFaqs.postValue(result);
            return;
        }
        ApiResult<ArrayList<Faq>> body = response.body();
        ArrayList<Faq> data = body != null ? body.data : null;
        if (data == null) {
            // No data: report the error object of the response, if any
            ApiResult<ArrayList<Faq>> errorBody = response.body();
            // If the body itself is null, the ApiError is built with a null error object.
            result = new Result.Error(new ApiError(errorBody != null ? errorBody.error : null));
        } else {
            result = new Result.Success<>(data);
        }
        faqViewModel.mutableFaqs.postValue(result);
    }
}
