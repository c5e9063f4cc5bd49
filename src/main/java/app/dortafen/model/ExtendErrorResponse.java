/*
 * Gson model of an error reply: a message text and a numeric response code.
 */
package app.dortafen.model;

import com.google.gson.annotations.SerializedName;

public final class ExtendErrorResponse {
    @SerializedName("Poruka")
    private String message;
    @SerializedName("codeResponsa")
    private int responseCode;

}
