/*
 * Gson model of a result payload: error flag, message, typed data under "response" and text under
 * "Response".
 */
package app.base;

import com.google.gson.annotations.SerializedName;

public class ApiPayload<D> {

    @SerializedName("greska")
    public boolean error;

    @SerializedName("poruka")
    public String message;

    @SerializedName("response")
    public D data;

    @SerializedName("Response")
    public String responseText;
}
