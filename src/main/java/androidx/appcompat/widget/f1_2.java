package androidx.appcompat.widget;

import app.base.ApiResult;
import app.obligations.ObligationsRepository;
import app.obligations.RemainingObligation;
import app.obligations.RemainingObligationsViewModel;
import app.state.ApiError;
import app.state.Result;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Runs one of several small actions on a target object, chosen by kind; the target must be of the
 * type that the kind's case casts to.
 */
public final class f1_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 7: {
                // Loads the remaining obligations on the view model's executor and posts the
                // outcome to its result.
                RemainingObligationsViewModel viewModel = (RemainingObligationsViewModel) this.target;
                ObligationsRepository repository = viewModel.repository;
                viewModel._result.postValue(Result.Loading.INSTANCE);
                Response<ApiResult<ArrayList<RemainingObligation>>> response;
                try {
                    response = repository.service.getWebApi().remainingObligations("ObavezeServis.getPreostaleObaveze", "", repository.service.getSavedKey(), 1).execute();
                } catch (Throwable error) {
                    viewModel._result.postValue(new Result.Error(error));
                    return;
                }
                ApiResult<ArrayList<RemainingObligation>> body = response.body();
                if (body == null || body.data == null) {
                    viewModel._result.postValue(new Result.Error(new ApiError(body != null ? body.error : null)));
                } else {
                    viewModel._result.postValue(new Result.Success<>(body.data));
                }
                return;
            }
            default:
                return;
        }
    }
}
