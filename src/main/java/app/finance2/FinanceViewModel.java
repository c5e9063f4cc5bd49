package app.finance2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

public final class FinanceViewModel extends AndroidViewModel {
	public final xe.d_2 repository;
	public final MutableLiveData<FinancePin> mutablePinState;
	public LiveData<FinancePin> pinState;

	public FinanceViewModel(Application application) {
		super(application);
		y.d_2.j(application, "application");
		// resolves the web API manager on first use
		final class WebApiManagerInitializer extends gf.f implements ff.a_2 {
			public WebApiManagerInitializer() {
				super(0);
			}

			@Override
			public Object c() {
				return WebApiManager.getInstance(FinanceViewModel.this.c);
			}
		}
		this.repository = jb.e5_2.b(new WebApiManagerInitializer());
		this.mutablePinState = new MutableLiveData<>();
		// pinState is the same object as mutablePinState, so pins posted by FinancePinCallback
		// reach the dialog's observer. Reassigning pinState would break that link.
		this.pinState = this.mutablePinState;
	}
}
