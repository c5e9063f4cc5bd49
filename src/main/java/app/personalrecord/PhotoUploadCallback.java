package app.personalrecord;

import app.base.ApiCallback;
import app.course.ProgramCertification;

import y.d_2;

public final class PhotoUploadCallback extends ApiCallback<ProgramCertification> {
    public final ProfilePhotoViewModel viewModel;

    public PhotoUploadCallback(ProfilePhotoViewModel vm) {
        super(null);
        this.viewModel = vm;
    }

    @Override
    public void showError(int type, String msg, Throwable e) {
        d_2.j(msg, "errorMessage");
        // A failure publishes null, so observers must treat null as no certification.
        viewModel.profileData.j(null);
    }

    @Override
    public void onSuccess(ProgramCertification c) {
        d_2.j(c, "data");
        viewModel.profileData.j(c);
    }
}
