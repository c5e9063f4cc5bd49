/*
 * Gson envelope with an optional error object and typed data under "result".
 */
package app.base;

import com.google.gson.annotations.SerializedName;

public class ApiResult<D> {
    @SerializedName("error")
    public ApiError error;

    @SerializedName("result")
    public D data;



    /**
     * Succeeds only with no error and non-null data.
     */
    public boolean isSuccess() {
        return error == null && data != null;
    }

    public static class ApiError {
        @SerializedName("no")
        public int code;

        @SerializedName("message")
        public String message;
    }
}
