/*
 * Posts a certificate request reply to the view model's response LiveData. On error it builds a
 * response with error true, the error text as message and paymentAllowed 0, so observers handle
 * both outcomes through one type.
 */
package app.course;

import app.base.ApiCallback;

public final class ResponseCallback extends ApiCallback {

    public final CourseCertViewModel owner;

    public ResponseCallback(CourseCertViewModel owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void showError(int statusCode, String errorMessage, Throwable error) {
        CourseCertResponse response = new CourseCertResponse(true, errorMessage, 0);
        this.owner.responseData.setValue(response);
    }

    @Override
    public void onSuccess(Object data) {
        CourseCertResponse response = (CourseCertResponse) data;
        this.owner.responseData.setValue(response);
    }
}
