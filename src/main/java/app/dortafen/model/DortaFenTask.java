package app.dortafen.model;

import app.state.Result;
import app.notes.NotesRepository;
import app.base.ApiResult;

import java.util.Objects;

import retrofit2.Response;

import y.d_2;

public final class DortaFenTask implements Runnable {
    public final DortaFenViewModel owner;
    public final int courseId;
    public final int days;
    public final String courseName;

    public DortaFenTask(DortaFenViewModel owner, int i, int i2, String str) {
        this.owner = owner;
        this.courseId = i;
        this.days = i2;
        this.courseName = str;
    }

    @Override
    public final void run() {
        DortaFenViewModel owner = this.owner;
        int courseId = this.courseId;
        int days = this.days;
        String courseName = this.courseName;
        d_2.j(owner, "this$0");
        d_2.j(courseName, "$courseName");
        NotesRepository repository = owner.repository;
        Objects.requireNonNull(repository);
        Response<ApiResult<ExtendPaymentResponse>> response;
        Result result;
        try {
            // The method name, the empty string and 1 are the same on every call. Only courseId,
            // days and courseName vary.
            response = repository.apiClient.getService()
                    .dortaFenPay("ProduzenjeKursevaServis.produziKurs", "", repository.apiClient.getToken(), 1, courseId, days,
                            courseName)
                    .execute();
        } catch (Throwable th) {
            result = new Result.Error(th);
            owner.paymentResult.k(result);
            return;
        }
        // These steps sit outside the try, so anything thrown here is not turned into
        // Result.Error.
        ApiResult apiResult = (ApiResult) response.body();
        d_2.h(apiResult);
        ExtendPaymentResponse data = (ExtendPaymentResponse) apiResult.data;
        d_2.h(data);
        result = new Result.Success(data);
        // paymentResult is the same object as paymentResultLive, so observers of either one see
        // this.
        owner.paymentResult.k(result);
    }
}
