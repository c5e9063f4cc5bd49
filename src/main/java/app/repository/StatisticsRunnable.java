/*
 * Runs one of several unrelated actions chosen by kind, casting receiver and argument to the types
 * that kind expects, so a mismatched pair fails with a ClassCastException. Kind 0 requests a
 * course's statistics through the view model's NotesRepository and posts the outcome to its
 * mutableResult. Kinds 1, 2, 3 and 5 and the fallback pass their argument on to a call through
 * their receiver.
 */
package app.repository;

import android.net.Uri;
import android.os.Looper;

import app.base.ApiResult;
import app.binding.UrlBuilder;
import app.notes.NotesRepository;
import app.state.ApiError;
import app.state.Result;
import app.statistics.StatisticsResponse;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import retrofit2.Response;

public final class StatisticsRunnable implements Runnable {

    public final Object receiver;
    public final Object argument;
    public final int kind;

    public StatisticsRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // This stays null, so a reply without a body becomes an ApiError built from null.
        ApiResult.ApiError apiError = null;
        if (i == 0) {
            CourseStatisticsViewModel courseStatisticsViewModel = (CourseStatisticsViewModel) this.receiver;
            String str = (String) this.argument;

            NotesRepository notesRepository = courseStatisticsViewModel.repository;
            Objects.requireNonNull(notesRepository);
            Response<ApiResult<StatisticsResponse>> response2;
            try {
                // The call is synchronous, so this kind must run on a background thread; postValue
                // is used because it may be called from any thread.
                response2 = notesRepository.apiClient.getWebApi().statisticsCourseNew("StatistikaNoviServis.getStatistikuZaKurs", "", notesRepository.apiClient.getSavedKey(), 1, str).execute();
            } catch (Throwable e) {
                Result.Error error2 = new Result.Error(e);
                courseStatisticsViewModel.mutableResult.postValue(error2);
                return;
            }
            StatisticsResponse response = null;
            ApiResult<StatisticsResponse> body = response2.body();
            if (body != null) {
                response = body.data;
            }
            // A body that is present but has no data still yields an error, carrying the body's
            // error field.
            if (response == null) {
                ApiResult<StatisticsResponse> body2 = response2.body();
                Result.Error error = new Result.Error(new ApiError(body2 != null ? body2.error : apiError));
                courseStatisticsViewModel.mutableResult.postValue(error);
                return;
            }
            Result.Success success = new Result.Success(response);
            courseStatisticsViewModel.mutableResult.postValue(success);
        } else if (i == 1) {
            v7.l_2.a_2 taskResultRunnable = (v7.l_2.a_2) this.receiver;
            Exception exc = (Exception) this.argument;

            taskResultRunnable.b.I(exc);
        } else if (i == 2) {
            y7.b_2.e_2 reference = (y7.b_2.e_2) this.receiver;
            t7.g0_2 channelTask = (t7.g0_2) this.argument;
            y7.b_2 owner = reference.this$0;
            // The work runs only while the owner's p is nonzero and the reference's r is false;
            // requireNonNull throws a NullPointerException if the owner's t is null.
            if (owner.p != 0 && !reference.r) {
                Looper looper = owner.t;
                Objects.requireNonNull(looper);
                reference.q = owner.e(looper, reference.p, channelTask, false);
                reference.this$0.n.add(reference);
            }
        } else if (i == 3) {
            u8.g_2 mediaController2 = (u8.g_2) this.receiver;
            IOException iOException = (IOException) this.argument;
            u8.g_2.a_2 callback = mediaController2.h;
            // A missing h stops the run with a NullPointerException before b is called.
            Objects.requireNonNull(callback);
            callback.b(mediaController2, iOException);
        } else if (i == 5) {
            b9.b_2.c_2 loader = (b9.b_2.c_2) this.receiver;
            Uri uri = (Uri) this.argument;

            // x is cleared before b runs, so b sees it as false.
            loader.x = false;
            loader.b(uri);
        } else if (i != 4) {
            Map.Entry entry = (Map.Entry) this.receiver;
            com.google.firebase.events.Event event = (com.google.firebase.events.Event) this.argument;

            ((com.google.firebase.events.EventHandler) entry.getKey()).handle(event);
        } else {
            UrlBuilder.fail(this.receiver);
            throw null;
        }
    }
}
