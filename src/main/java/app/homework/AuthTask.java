/*
 * Runs one of two blocking jobs chosen by kind and reports each through LiveData with postValue.
 * The default branch logs in through SplashViewModel and, on success, saves the session key and
 * requests a Firebase Messaging token. Kind 0 uploads a homework answer through
 * UploadAnswerViewModel's repository.
 */
package app.homework;

import androidx.lifecycle.ViewModel;

import app.login.UserProfile;
import app.obligations.ObligationsRepository;
import app.splash.tasks.ResultCallback;
import app.state.Result;

import com.selmetec.dls.features.splash.SplashViewModel;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import retrofit2.Response;

public final class AuthTask implements Runnable {
  public final Object target;
  public final String fileUid;
  public final String homeworkUid;
  public final int kind;

  @Override
  public final void run() {
    switch (this.kind) {
      default: {
        final SplashViewModel sf = (SplashViewModel) this.target;
        // In the login branch homeworkUid carries the user name and fileUid the password, matching
        // the constructor's second and third arguments.
        final String username = this.homeworkUid;
        final String password = this.fileUid;

        final SplashViewModel sp = sf;
        final String user = username;
        final String pwd = password;

        Result<UserProfile> loginState = sp.loginRepository.login(user, pwd);
        if (loginState instanceof Result.Success) {
          sp.webApiManager.saveKey(((Result.Success<UserProfile>) loginState).data.getPk());
          // The token request completes asynchronously, so the login result below is posted
          // without waiting for it.
          FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new ResultCallback(sp, loginState, 0));
        }
        sp.loginResult.postValue((Result) loginState);
      }
      return;

      case 0: {
        final UploadAnswerViewModel sp = (UploadAnswerViewModel) this.target;
        final String ti = this.homeworkUid;
        final String ts = this.fileUid;
        final ObligationsRepository ntr = sp.repository;
        Objects.requireNonNull(ntr);
        Response response;
        Result<Response<Object>> resul;
        try {
          response = ntr.service.getWebApi().uploadAnswer("HomeworkService.save", "", ntr.service.getSavedKey(), 1, ti, "send", ts).execute();
        } catch (Throwable throwable) {
          resul = new Result.Error(throwable);
          sp.liveResult.postValue(resul);
          return;
        }
        // Any HTTP response, error statuses included, is posted as Success, so observers must
        // check the Response itself.
        resul = new Result.Success(response);
        sp.liveResult.postValue(resul);
      }
    }

  }

  public AuthTask(ViewModel target, String homeworkUid, String fileUid, int kind) {
    this.kind = kind;
    this.target = target;
    this.homeworkUid = homeworkUid;
    this.fileUid = fileUid;
  }
}
