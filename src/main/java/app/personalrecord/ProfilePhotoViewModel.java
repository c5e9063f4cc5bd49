/*
 * Holds the state for profile photo screens. uploadPhoto sends image bytes as a multipart form to
 * the web API and publishes the parsed ProfilePhoto, or null, through uploadResult. profileData
 * receives ProgramCertification values written by callbacks such as PhotoUploadCallback. Each
 * mutable LiveData has a read-only LiveData alias for observers, and the WebApiManager is built
 * lazily from the application on the first getApiService call.
 */
package app.personalrecord;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.ApiResult;
import app.base.WebApiManager;
import app.course.ProgramCertification;

import com.selmetec.dls.DlsApp;

import java.io.IOException;
import java.util.concurrent.Executor;

import kotlin.LazyKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * Resolved only on the first getApiService call, then reused for every later upload.
     */
    public final kotlin.Lazy apiLazy;
    public final Executor executor;
    public final MutableLiveData<ProgramCertification> profileData;
    public final LiveData<ProgramCertification> profileDataLive;
    public final MutableLiveData<ProfilePhoto> uploadResult;
    public final LiveData<ProfilePhoto> uploadResultLive;

    public final WebApiManager getApiService() {
        return (WebApiManager) apiLazy.getValue();
    }

    /**
     * execute runs the request synchronously, so this must run off the main thread, which is why
     * results go out with postValue. ext is parsed as the part's media type, and name becomes the
     * suffix of the uploaded file name: name jpg gives profile_img.jpg.
     */
    public final void uploadPhoto(byte[] bytes, String ext, String name) {
        Response post = null;

        try {
            // The licence part is the saved key prefixed with a comma.
            retrofit2.Call<ApiResult<ProfilePhoto>> uploadProfilePhoto = getApiService().getWebApi().uploadProfilePhoto(MultipartBody.Part.createFormData("method", "KorisnikServis.uploadUserPhoto"), MultipartBody.Part.createFormData("licence", "," + getApiService().getSavedKey()), MultipartBody.Part.createFormData("params", ""), MultipartBody.Part.createFormData("id", "1"), MultipartBody.Part.createFormData("filename", "upload_picture"), MultipartBody.Part.createFormData("upload_picture", "profile_img." + name, RequestBody.create(MediaType.parse(ext), bytes)));
            post = uploadProfilePhoto.execute();
            MutableLiveData<ProfilePhoto> mutableLiveData = uploadResult;
            ApiResult<ProfilePhoto> bodt = (ApiResult<ProfilePhoto>) post.body();
            // A response without a parsed body, as Retrofit gives for an error status, posts null,
            // the same as a network failure.
            mutableLiveData.postValue(bodt != null ? bodt.data : null);
        } catch (IOException ie) {
            Log.e("UploadProfilePhoto", ie.getMessage(), ie);
            // Posting null tells observers the upload failed; the exception is only logged.
            uploadResult.postValue(null);
        }
    }

    public ProfilePhotoViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "application");

        class ApiServiceLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public ApiServiceLoader() {
                super(0);
            }

            @Override
            public WebApiManager invoke() {
                return WebApiManager.getInstance(ProfilePhotoViewModel.this.getApplication());
            }
        }

        apiLazy = LazyKt.lazy(new ApiServiceLoader());
        // The application must be a DlsApp, or this cast throws ClassCastException during
        // construction.
        executor = ((DlsApp) app).executor;
        profileData = new MutableLiveData<ProgramCertification>();
        profileDataLive = profileData;
        uploadResult = new MutableLiveData<ProfilePhoto>();
        uploadResultLive = uploadResult;
    }
}
