/*
 * Gson model of the reply to an extension request. Only the paymentAllowed integer has a getter;
 * the message and response code are mapped but stay private.
 */
package app.dortafen.model;

import com.google.gson.annotations.SerializedName;

public final class ExtendPaymentResponse {

    @SerializedName("Poruka")
    private String message;
    @SerializedName("paymentAllowed")
    private int paymentAllowed;
    @SerializedName("codeResponsa")
    private int responseCode;

    public final int getPaymentAllowed() {
        return paymentAllowed;
    }
}
