/*
 * Runs one of several deferred jobs chosen by kind, with up to three stored objects cast to the
 * types each branch needs. Two branches send SQL with bind arguments to the database held by a
 * LocalDao. One uploads a homework file synchronously and posts a success or error Result to the
 * view model's LiveData. Another passes the logged-in user's uid and a token to the token manager.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;

import com.selmetec.dls.features.homework.Attachment;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.homework.wrappers.HWResult;

import java.util.List;
import java.util.Objects;

import app.common.TaskOwner;
import app.homework.UploadFileViewModel;
import app.login.LoginViewModel;
import app.login.UserProfile;
import app.messaging.FcmTokenManager;
import app.obligations.ObligationsRepository;
import app.state.Result;
import data.AppDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import okhttp3.MultipartBody;

import retrofit2.Response;

public final class HomeworkTask implements Runnable {
    /**
     * Values 0 to 3 have their own case; all others reach the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public HomeworkTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        // Starts as null and is set only when the upload body is present, so the null check below
        // covers both a missing body and a missing result.
        HWResponse response = null;
        switch (this.kind) {
            case 0:
                LocalDao localDao = (LocalDao) this.first;
                SupportSQLiteQuery messageInfo = (SupportSQLiteQuery) this.second;
                QueryTask learningDiaryViewModel = (QueryTask) this.third;
                AppDatabase appDatabase = localDao.database;
                // The SQL comes from the query object, but the bind arguments come from the
                // QueryTask passed as the third object, not from the query itself.
                appDatabase.onQuery(messageInfo.getSql(), learningDiaryViewModel.bindArgs);
                return;
            case 1:
                ((LocalDao) this.first).database.onQuery((String) this.second, (List) this.third);
                return;
            case 2:
                UploadFileViewModel uploadFileViewModel = (UploadFileViewModel) this.first;
                String homeworkUid = (String) this.second;
                MultipartBody.Part multipartPart = (MultipartBody.Part) this.third;
                Intrinsics.checkNotNullParameter(uploadFileViewModel, "this$0");
                Intrinsics.checkNotNullParameter(homeworkUid, "$homeworkUid");
                Intrinsics.checkNotNullParameter(multipartPart, "$body");
                ObligationsRepository obligationsRepository = uploadFileViewModel.repository;
                Objects.requireNonNull(obligationsRepository);
                Response<HWResult<Attachment>> uploadResponse;
                Result result;
                try {
                    // execute() blocks until the server answers; any failure, including a network
                    // error or a runtime exception, is caught as Throwable and posted as
                    // Result.Error.
                    uploadResponse = obligationsRepository.service.getWebApi().uploadFile("HomeworkService.uploadFileHomework", "", obligationsRepository.service.getSavedKey(), 1, homeworkUid, multipartPart).execute();
                } catch (Throwable error) {
                    result = new Result.Error(error);
                    uploadFileViewModel.liveResult.postValue(result);
                    return;
                }
                // An HTTP error status is not routed to the catch branch here. It just leaves the
                // body null, so response stays null and an error is posted below.
                HWResult<Attachment> body = uploadResponse.body();
                if (body != null) {
                    response = body.getResult();
                }
                if (response == null) {
                    // For example, a 500 response without a body posts an error whose message ends
                    // with "HTTP 500".
                    result = new Result.Error(new IllegalStateException("Upload returned no result, HTTP " + uploadResponse.code()));
                    uploadFileViewModel.liveResult.postValue(result);
                    return;
                }
                // postValue lets this branch run off the main thread, and observers receive the
                // value later on the main thread.
                result = new Result.Success<>(response);
                uploadFileViewModel.liveResult.postValue(result);
                return;
            case 3:
                LoginViewModel loginViewModel = (LoginViewModel) this.first;
                Result loginState = (Result) this.second;
                String token = (String) this.third;
                Intrinsics.checkNotNullParameter(loginViewModel, "this$0");
                Intrinsics.checkNotNullParameter(loginState, "$loginState");
                FcmTokenManager fcmTokenManager = loginViewModel.fcmRepository;
                // The cast assumes loginState is a Result.Success holding a UserProfile; any other
                // Result throws ClassCastException here.
                String uid = ((UserProfile) ((Result.Success) loginState).data).getUid();
                // A null token throws here, before anything is sent.
                Intrinsics.checkNotNullExpressionValue(token, "token");
                fcmTokenManager.sendTokenIfNeeded(uid, token);
                return;
            default:
                Objects.requireNonNull((TaskOwner.Listener) this.first);
                throw null;
        }
    }
}
