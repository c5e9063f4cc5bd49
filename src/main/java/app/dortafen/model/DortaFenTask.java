/*
 * Asks the server, through the owner's repository, to extend one course by a given number of days,
 * and posts the outcome to the owner's extendResult LiveData. run() makes a blocking execute()
 * call, so it must run off the main thread, and postValue lets it deliver the result from that
 * thread. Failures in the request, and a missing body or data, become a Result.Error instead of
 * escaping run().
 */
package app.dortafen.model;

import app.state.Result;
import app.notes.NotesRepository;
import app.base.ApiResult;

import java.util.Objects;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class DortaFenTask implements Runnable {
    public final DortaFenViewModel owner;
    public final int courseId;
    public final int days;
    public final String courseName;

    /**
     * Stores the arguments in call order: course id, number of days, course name. Nothing is
     * checked until run().
     */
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
        // These null checks and the requireNonNull on the repository run before either try, so a
        // null owner, course name or repository throws out of run() rather than becoming
        // Result.Error.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(courseName, "$courseName");
        NotesRepository repository = owner.repository;
        Objects.requireNonNull(repository);
        Response<ApiResult<ExtendPaymentResponse>> response;
        Result result;
        try {
            // execute() sends the request synchronously on the current thread and throws on
            // transport failure, which the catch below turns into an error result.
            response = repository.apiClient.getWebApi()
                    .dortaFenPay("ProduzenjeKursevaServis.produziKurs", "", repository.apiClient.getSavedKey(), 1, courseId, days,
                            courseName)
                    .execute();
        } catch (Throwable th) {
            result = new Result.Error(th);
            owner.extendResult.postValue(result);
            // Returning here keeps the second block from reading a response that was never
            // assigned.
            return;
        }
        // These steps are guarded as well, so anything thrown here is turned into
        // Result.Error.
        try {
            ApiResult apiResult = (ApiResult) response.body();
            Intrinsics.checkNotNull(apiResult);
            ExtendPaymentResponse data = (ExtendPaymentResponse) apiResult.data;
            Intrinsics.checkNotNull(data);
            result = new Result.Success(data);
        } catch (Throwable th) {
            result = new Result.Error(th);
        }
        // The paid answer goes to extendResult, whose observer offers the payment.
        owner.extendResult.postValue(result);
    }
}
