/*
 * Keeps password-reset state across view recreations. One MutableLiveData is exposed read-only as
 * result and writable as mutableResult, next to a repository built over the application's
 * WebApiManager instance.
 */
package passwordreset;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;
import app.obligations.ObligationsRepository;

import com.selmetec.dls.features.tellezo.model.wrappers.ResultVA;

public class PasswordResetViewModel extends AndroidViewModel {

    public ObligationsRepository api;
    public LiveData<ResultVA<Integer>> result;
    public MutableLiveData<ResultVA<Integer>> mutableResult;

    public PasswordResetViewModel(Application application) {
        super(application);

        result = mutableResult = new MutableLiveData<>();
        api = new ObligationsRepository(WebApiManager.getInstance(application));
    }
}
