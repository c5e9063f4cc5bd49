/*
 * Loads the thesis record once for each ViewModel and exposes it as LiveData. The first loadThesis
 * call creates the LiveData and enqueues a Retrofit request through the lazily obtained
 * WebApiManager. Every later call returns that same LiveData without a new request. On success,
 * the ThesisResponse is posted. On error, the message is shown as a toast and null is posted, so
 * observers must handle a null value.
 */
package app.thesis;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.ApiCallback;
import app.base.ApiResult;
import app.base.WebApiManager;

import retrofit2.Call;

public final class ThesisViewModel extends AndroidViewModel {

    public ThesisViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ThesisResponse> thesis;

    /**
     * Resolved on first use, with the application context, so no client is fetched until
     * loadThesis runs.
     */
    public final kotlin.Lazy apiClient = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
            return WebApiManager.getInstance(ThesisViewModel.this.getApplication());
        }
    });

    public final LiveData<ThesisResponse> loadThesis() {
        // The null check makes the request happen once; a failed load is not retried, because the
        // LiveData already exists.
        if (this.thesis == null) {
            this.thesis = new MutableLiveData<>();
            // The call sends the method name, an empty string, the stored key and 1.
            Call<ApiResult<ThesisResponse>> call = ((WebApiManager) this.apiClient.getValue()).getWebApi().thesis("ZavrsniRad.getZavrsniRad", "", ((WebApiManager) this.apiClient.getValue()).getSavedKey(), 1);
            call.enqueue(new ApiCallback(ThesisViewModel.this.getApplication()) {
                @Override
                public void onSuccess(Object data) {
                    ThesisResponse thesis = (ThesisResponse) data;
                    ThesisViewModel.this.thesis.setValue(thesis);
                }

                @Override
                public void showError(int statusCode, String message, Throwable cause) {
                    Toast.makeText(ThesisViewModel.this.getApplication(), message, Toast.LENGTH_SHORT).show();
                    // Setting null lets observers tell that the load finished with an error rather
                    // than still waiting.
                    ThesisViewModel.this.thesis.setValue(null);
                }
            });
        }
        return this.thesis;
    }

}
