/*
 * Android view model behind the PIN dialog. It keeps a MutableLiveData that FinancePinCallback
 * writes and exposes that same object as pinState for observers. The WebApiManager is fetched
 * through getInstance with the application the first time repository is read.
 */
package app.finance2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

public final class FinanceViewModel extends AndroidViewModel {
	public final kotlin.Lazy repository;
	public final MutableLiveData<FinancePin> mutablePinState;
	/**
	 * Not final; it starts as the same instance as mutablePinState, so values set there reach its
	 * observers.
	 */
	public LiveData<FinancePin> pinState;

	public FinanceViewModel(Application application) {
		super(application);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
		// resolves the web API manager on first use
		final class WebApiManagerInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
			public WebApiManagerInitializer() {
				super(0);
			}

			@Override
			public Object invoke() {
				return WebApiManager.getInstance(FinanceViewModel.this.getApplication());
			}
		}
		this.repository = kotlin.LazyKt.lazy(new WebApiManagerInitializer());
		this.mutablePinState = new MutableLiveData<>();
		this.pinState = this.mutablePinState;
	}
}
