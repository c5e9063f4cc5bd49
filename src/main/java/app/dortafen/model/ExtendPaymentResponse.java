package app.dortafen.model;

import de.b_2;

public final class ExtendPaymentResponse {

    @b_2("Poruka")
    private String message;
    @b_2("paymentAllowed")
    private int paymentAllowed;
    @b_2("codeResponsa")
    private int responseCode;

    /**
     * Only paymentAllowed has a getter. message and responseCode have none.
     */
    public final int getPaymentAllowed() {
        return paymentAllowed;
    }
}
