/*
 * Gson envelope pairing an optional ApiError with an ApiPayload under "result".
 */
package app.base;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<D> {

    @SerializedName("error")
    public ApiResult.ApiError error;

    @SerializedName("result")
    public ApiPayload<D> result;
}
