/*
 * Feeds the outcome of a request returning ProgramCertification into the view model's profileData:
 * success stores the received object, and an error reported through showError sets null, so
 * observers see a failed load as null.
 */
package app.personalrecord;

import app.base.ApiCallback;
import app.course.ProgramCertification;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoUploadCallback extends ApiCallback<ProgramCertification> {
    public final ProfilePhotoViewModel viewModel;

    public PhotoUploadCallback(ProfilePhotoViewModel vm) {
        // No base argument is passed; the only state kept here is viewModel.
        super(null);
        this.viewModel = vm;
    }

    @Override
    public void showError(int type, String msg, Throwable e) {
        Intrinsics.checkNotNullParameter(msg, "errorMessage");
        viewModel.profileData.setValue(null);
    }

    @Override
    public void onSuccess(ProgramCertification c) {
        Intrinsics.checkNotNullParameter(c, "data");
        viewModel.profileData.setValue(c);
    }
}
