package app.personalrecord;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import app.base.ApiResult;
import app.base.WebApiManager;
import app.course.ProgramCertification;

import com.selmetec.dls.DlsApp;

import java.io.IOException;
import java.util.concurrent.Executor;

import jb.e5_2;

import nf.a0_2;
import nf.u_2;
import nf.v_2;

import retrofit2.Response;

import y.d_2;

public final class ProfilePhotoViewModel extends androidx.lifecycle.a_2 {
    public final xe.d_2 apiLazy;
    public final Executor executor;
    public final q<ProgramCertification> profileData;
    public final LiveData<ProgramCertification> profileDataLive;
    public final q<ProfilePhoto> uploadResult;
    public final LiveData<ProfilePhoto> uploadResultLive;

    public final WebApiManager getApiService() {
        return (WebApiManager) apiLazy.getValue();
    }

    /**
     * execute() blocks until the server answers, so call this off the main thread. name becomes
     * the file suffix, e.g. "jpg" gives "profile_img.jpg".
     */
    public final void uploadPhoto(byte[] bytes, String ext, String name) {
        Response post = null;

        try {
            // The licence part is the saved key after a leading comma.
            retrofit2.Call<ApiResult<ProfilePhoto>> uploadProfilePhoto = getApiService().getWebApi().uploadProfilePhoto(v_2.b_2.b("method", "KorisnikServis.uploadUserPhoto"), v_2.b_2.b("licence", "," + getApiService().getSavedKey()), v_2.b_2.b("params", ""), v_2.b_2.b("id", "1"), v_2.b_2.b("filename", "upload_picture"), v_2.b_2.c("upload_picture", "profile_img." + name, a0_2.create(u_2.b(ext), bytes)));
            post = uploadProfilePhoto.execute();
            q<ProfilePhoto> mutableLiveData = uploadResult;
            ApiResult<ProfilePhoto> bodt = (ApiResult<ProfilePhoto>) post.body();
            // Retrofit gives a null body for unsuccessful responses, so a failed status publishes
            // null just like an IOException.
            mutableLiveData.k(bodt != null ? bodt.data : null);
        } catch (IOException ie) {
            Log.e("UploadProfilePhoto", ie.getMessage(), ie);
            uploadResult.k(null);
        }
    }

    public ProfilePhotoViewModel(Application app) {
        super(app);
        d_2.j(app, "application");

        class ApiServiceLoader extends gf.f implements ff.a_2 {
            public ApiServiceLoader() {
                super(0);
            }

            @Override
            public WebApiManager c() {
                return WebApiManager.getInstance(ProfilePhotoViewModel.this.c);
            }
        }

        apiLazy = e5_2.b(new ApiServiceLoader());
        // The Application must be a DlsApp, or this cast throws.
        executor = ((DlsApp) app).executor;
        profileData = new q<ProgramCertification>();
        // Each LiveData field is the same object as its q field, only typed for reading.
        profileDataLive = profileData;
        uploadResult = new q<ProfilePhoto>();
        uploadResultLive = uploadResult;
    }
}
