package app.remote.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.base.WebApiManager;
import app.login.LoginRepository;
import app.model2.UserProfile;
import app.state.Result;

import com.selmetec.dls.features.WebApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Registers a new account and then logs in with it. The form's values travel in the UserProfile
 * (studentId first name, index last name, firstName username, faculty email, lastName password);
 * a successful login stores the key in token. The result code is 0 on success, 1 when the service
 * can't be reached or answers nothing readable, 2 when the username is taken (server error number
 * 2), 3 for any other registration error and 4 when the new account's login fails.
 */
public abstract class BaseTask extends AsyncTask<UserProfile, Void, Integer> {

    public abstract Context getContext();

    @Override
    public Integer doInBackground(UserProfile... users) {
        UserProfile user = users[0];
        WebApiManager manager = WebApiManager.getInstance(getContext());
        WebApi webApi = manager.getWebApi();
        String body;
        try {
            Response<ResponseBody> response = webApi.registerUser("KorisnikServis.registracija", "", 1,
                    Uri.encode(user.studentId), Uri.encode(user.index), Uri.encode(user.firstName),
                    Uri.encode(user.faculty), Uri.encode(user.lastName), 0, "iss").execute();
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                return 1;
            }
            body = responseBody.string();
        } catch (IOException e) {
            return 1;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (!json.isNull("error")) {
                return json.getJSONObject("error").optInt("no") == 2 ? 2 : 3;
            }
        } catch (JSONException e) {
            return 1;
        }
        Result<app.login.UserProfile> login = new LoginRepository(webApi).login(user.firstName, user.lastName);
        if (!(login instanceof Result.Success)) {
            return 4;
        }
        String pk = ((Result.Success<app.login.UserProfile>) login).data.getPk();
        manager.saveKey(pk);
        user.token = pk;
        return 0;
    }

    @Override
    public void onPostExecute(Integer code) {
    }
}
