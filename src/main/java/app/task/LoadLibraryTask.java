package app.task;

import app.base.ApiPayload;
import app.base.ApiResponse;
import app.library.LibraryViewModel;
import app.notes.CourseParser;
import app.state.Result;

import java.util.List;
import java.util.Objects;

import library.UniqueKey;

import retrofit2.Response;

/**
 * Background load of the library screen, chosen by kind: 5 loads the book categories
 * (target: LibraryViewModel) and posts them to the view model's category results.
 */
public final class LoadLibraryTask implements Runnable {
    public final Object target;
    public final int kind;

    public LoadLibraryTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        LibraryViewModel viewModel = (LibraryViewModel) target;
        CourseParser parser = viewModel.repository;
        Objects.requireNonNull(parser);
        Response<ApiResponse<List<UniqueKey>>> response;
        try {
            response = parser.apiClient.getWebApi().libraryCategories("BibliotekaServis.getKategorije", "", parser.apiClient.getSavedKey(), 1).execute();
        } catch (Throwable throwable) {
            viewModel.mutableSearchResults.postValue(new Result.Error(throwable));
            return;
        }
        ApiResponse<List<UniqueKey>> body = response.body();
        if (body == null) {
            viewModel.mutableSearchResults.postValue(new Result.Error(new IllegalStateException(response.code() + " " + response.message())));
            return;
        }
        ApiPayload<List<UniqueKey>> payload = body.result;
        viewModel.mutableSearchResults.postValue(new Result.Success(payload));
    }
}
