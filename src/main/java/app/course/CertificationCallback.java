/*
 * Puts the result of a certification request into the owning view model's certification LiveData.
 * On error it posts null, so observers see a failure as a missing certification.
 */
package app.course;

import app.base.ApiCallback;

public final class CertificationCallback extends ApiCallback {

    public final CourseCertViewModel owner;

    public CertificationCallback(CourseCertViewModel owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void showError(int statusCode, String errorMessage, Throwable error) {
        this.owner.certificationData.setValue(null);
    }

    @Override
    public void onSuccess(Object data) {
        CourseCertification certification = (CourseCertification) data;
        this.owner.certificationData.setValue(certification);
    }
}
