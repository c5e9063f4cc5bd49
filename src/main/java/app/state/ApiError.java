package app.state;

import app.base.ApiResult;

/**
 * The error that the server answered instead of a result. Its message is the server's message,
 * or null when the server sent none (Result.Error then shows the support text).
 */
public class ApiError extends Exception {

    public final ApiResult.ApiError error;

    public ApiError(ApiResult.ApiError error) {
        super(error != null ? error.message : null);
        this.error = error;
    }
}
