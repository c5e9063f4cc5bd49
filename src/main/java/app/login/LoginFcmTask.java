/*
 * Runs one of two jobs picked by taskType. Type 0 checks a social sign-in token with the server
 * through a synchronous Retrofit call and turns the reply into a Result holding a SocialLogin. For
 * a known user it then saves the pk and asks Firebase Messaging for a token, and it posts the
 * Result to the view model either way. Any other type shows a push notification, first trying to
 * download its big picture with Picasso.
 */
package app.login;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.base.ApiResult;
import app.messaging.NotificationData;
import app.ui.runnables.TokenSubscribeListener;
import app.login2.SocialLogin;
import app.login2.UserInfo;
import app.state.ApiError;
import app.state.Result;

import com.selmetec.dls.gcm.FcmService;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Response;

import java.io.IOException;

import com.squareup.picasso.Picasso;

public final class LoginFcmTask implements Runnable {
    public final int taskType;
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;
    public final Object payload4;

    public LoginFcmTask(Object first, Object second, Object third, Object fourth, int taskType) {
        this.taskType = taskType;
        this.payload1 = first;
        this.payload2 = second;
        this.payload3 = third;
        this.payload4 = fourth;
    }

    @Override
    public final void run() {
        Result result;
        boolean loggedIn;
        String empty;
        int taskType = this.taskType;
        ApiResult.ApiError apiError = null;
        if (taskType != 0) {
            FcmService fcmService = (FcmService) this.payload1;
            NotificationData notificationData = (NotificationData) this.payload2;
            NotificationCompat.Builder builder = (NotificationCompat.Builder) this.payload3;
            NotificationManagerCompat notificationManager = (NotificationManagerCompat) this.payload4;
            int defaultIndex = FcmService.DEFAULT_INDEX;
            Bitmap bitmap = null;
            try {
                // Picasso's get() loads the image synchronously. An IOException leaves bitmap
                // null, and the notification goes out without a picture.
                bitmap = Picasso.with(fcmService).load(notificationData.getBigPicturePath()).get();
            } catch (IOException unused) {
            }
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                // Clearing the big large icon hides the thumbnail while expanded; the collapsed
                // view still shows it from setLargeIcon.
                style.bigLargeIcon((Bitmap) null);
                style.setSummaryText(notificationData.getMessage());
                style.bigPicture(bitmap);
                builder.setStyle(style);
            }
            // The kind is the notification id, so a new notification of the same kind replaces the
            // one already shown.
            notificationManager.notify(notificationData.getKind(), builder.build());
        } else {
            LoginViewModel viewModel = (LoginViewModel) this.payload1;
            String token = (String) this.payload2;
            String provider = (String) this.payload3;
            String extra = (String) this.payload4;
            LoginRepository loginRepository = viewModel.loginRepository;
            // Every path out of this block leaves result set: a thrown call breaks out with an
            // Error, and otherwise the response decides between Error and Success.
            checkEmail:
            {
                Response<ApiResult<UserInfo>> response;
                try {
                    response = loginRepository.webApi.socialLoginCheckEmail("oAuth.checkEmail", "", "whatever_link", 1, provider, token, "iss", extra).execute();
                } catch (Throwable e) {
                    result = new Result.Error(e);
                    break checkEmail;
                }
                ApiResult<UserInfo> body = response.body();
                UserInfo data = body != null ? (UserInfo) body.data : null;
                // A body without data, or no body at all, is a failure. It carries the server's
                // error if one was sent, and otherwise apiError stays null and ApiError wraps
                // null.
                if (data == null) {
                    ApiResult<UserInfo> errorBody = response.body();
                    if (errorBody != null) {
                        apiError = errorBody.error;
                    }
                    result = new Result.Error(new ApiError(apiError));
                } else {
                    if (data.getUserPart() != null) {
                        loggedIn = true;
                    } else {
                        loggedIn = false;
                    }
                    UserProfile userPart = data.getUserPart();
                    // Without a user part, a placeholder with empty strings is used, so
                    // SocialLogin never holds a null profile. Its flag value of 0 makes
                    // isCodeOfConductPending() return true.
                    if (userPart == null) {
                        empty = "";
                        userPart = new UserProfile(0, empty, empty, empty, empty, empty, empty, 395, 0, 0, "en", empty);
                    }
                    result = new Result.Success<>(new SocialLogin(loggedIn, userPart, data.getOpenId(), data.getUsers()));
                }
            }
            boolean isSuccess = result instanceof Result.Success;
            if (isSuccess) {
                SocialLogin socialLogin = (SocialLogin) ((Result.Success) result).data;
                // Only a reply that held a user part saves the pk and requests a token, which
                // TokenSubscribeListener then receives with type 2.
                if (socialLogin.loggedIn) {
                    UserProfile loggedInUser = socialLogin.userPart;
                    viewModel.webApi.saveKey(loggedInUser.getPk());
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenSubscribeListener(viewModel, loggedInUser, 2));
                }
            }
            // Errors and successes are both published, so observers of loginResult must handle
            // each.
            viewModel.mutableLoginResult.postValue(result);
        }
    }
}
