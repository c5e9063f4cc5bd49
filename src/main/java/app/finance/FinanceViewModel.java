/*
 * View model holding the finance screen's web API client and two LiveData fields. FinanceFragment
 * creates the LiveData lazily, leaving them null until first needed, so a null check tells whether
 * a request was already started.
 */
package app.finance;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selmetec.dls.features.WebApi;

import app.base.WebApiManager;
import app.events.DebtsResult;
import app.events.TransactionsResult;

public class FinanceViewModel extends AndroidViewModel {

    public WebApi webApi;

    public MutableLiveData<DebtsResult> debtsData;

    public MutableLiveData<TransactionsResult> transactionsData;

    public FinanceViewModel(@NonNull Application application) {
        super(application);

        this.webApi = WebApiManager.getInstance(getApplication()).getWebApi();
    }
}
