/*
 * Runs one of four jobs picked by taskType, with three untyped payloads whose casts depend on that
 * type, so a task only works if it was built with objects of the matching classes. Type 0 logs in
 * with a username and password, stores the profile's pk, requests a Firebase Messaging token and
 * posts the result. Type 1 sends a token with the user's uid to the token manager, and every other
 * type hands media-player events to ExoPlayer audio or DRM listeners.
 */
package app.login;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import app.messaging.FcmTokenManager;
import app.state.Result;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class LoginActionTask implements Runnable {
    /**
     * Selects the branch in run(): 0, 1 and 2 have their own cases, and any other number takes the
     * DRM error branch.
     */
    public final int taskType;
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;

    public LoginActionTask(Object first, Object second, Object third, int taskType) {
        this.taskType = taskType;
        this.payload1 = first;
        this.payload2 = second;
        this.payload3 = third;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object third = this.payload3;
        Object second = this.payload2;
        Object first = this.payload1;
        switch (taskType) {
            case 0: {
                LoginViewModel viewModel = (LoginViewModel) first;
                String username = (String) second;
                String password = (String) third;
                Result<UserProfile> result = viewModel.loginRepository.login(username, password);
                // The pk is saved and a token requested only on success. The token arrives later
                // through TokenCallback, whose onSuccess queues more work on the view model's
                // executor.
                if (result instanceof Result.Success) {
                    UserProfile userProfile = (UserProfile) ((Result.Success) result).data;
                    viewModel.webApi.saveKey(userProfile.getPk());
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenCallback(viewModel, result, 1));
                }
                // Both success and error are posted; unlike setValue, postValue may be called from
                // a worker thread.
                viewModel.mutableLoginState.postValue(result);
                return;
            }
            case 1: {
                String token = (String) second;
                LoginViewModel viewModel = (LoginViewModel) first;
                Result loginState = (Result) third;
                Log.d("Fcm", "token in login received");
                FcmTokenManager fcmRepository = viewModel.fcmRepository;
                // Casts the state to Success without a check, so a type 1 task must carry a
                // successful login result whose data is a UserProfile.
                String uid = ((UserProfile) ((Result.Success) loginState).data).getUid();
                fcmRepository.sendTokenIfNeeded(uid, token);
                return;
            }
            case 2: {
                AudioRendererEventListener.EventDispatcher builder = (AudioRendererEventListener.EventDispatcher) first;
                Format channelTask = (Format) second;
                DecoderReuseEvaluation requestData = (DecoderReuseEvaluation) third;
                // The dispatcher's listener is private in the library: its public method hands the
                // format to the listener in both forms.
                builder.inputFormatChanged(channelTask, requestData);
                return;
            }
            default: {
                DrmSessionEventListener.EventDispatcher taskRequest = (DrmSessionEventListener.EventDispatcher) first;
                DrmSessionEventListener listener = (DrmSessionEventListener) second;
                Exception exception = (Exception) third;
                listener.onDrmSessionManagerError(taskRequest.windowIndex, taskRequest.mediaPeriodId, exception);
                return;
            }
        }
    }

    /**
     * Builds a type 1 task: the token goes to payload2 and the view model to payload1, matching
     * the casts in case 1.
     */
    public LoginActionTask(String token, LoginViewModel viewModel, Result result) {
        this.taskType = 1;
        this.payload2 = token;
        this.payload1 = viewModel;
        this.payload3 = result;
    }
}
