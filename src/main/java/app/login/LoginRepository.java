package app.login;

import app.base.ApiResult;
import app.state.ApiError;
import app.state.Result;

import com.selmetec.dls.features.WebApi;

import retrofit2.Response;

/**
 * Logs in at the server, with a username and password or with an open id from a social login.
 * Both calls block, so they run on an executor.
 */
public final class LoginRepository {
    public static LoginRepository instance;

    public final WebApi webApi;

    public LoginRepository(WebApi webApi) {
        this.webApi = webApi;
    }

    public Result<UserProfile> login(String username, String password) {
        try {
            return toResult(webApi.login("KorisnikServis.login", "", "", 1, username, password).execute());
        } catch (Throwable e) {
            return new Result.Error(e);
        }
    }

    public Result<UserProfile> openIdLogin(String username, String openId, String provider, String extra) {
        try {
            return toResult(webApi.socialLogin("oAuth.login", "", "", 1, username, openId, provider, extra).execute());
        } catch (Throwable e) {
            return new Result.Error(e);
        }
    }

    /** The user of a successful answer; else the server's error (or none) as an ApiError. */
    private static Result<UserProfile> toResult(Response<ApiResult<UserProfile>> response) {
        ApiResult<UserProfile> body = response.body();
        if (body != null && body.data != null) {
            return new Result.Success<>(body.data);
        }
        return new Result.Error(new ApiError(body != null ? body.error : null));
    }
}
