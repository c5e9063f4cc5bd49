/*
 * Holds two result streams for the listing requests. Each is a MutableLiveData written by
 * ListingCallback or ListingSendCallback and exposed read-only as LiveData. The web client is
 * built on the first getClient call from the application context and then reused through a Kotlin
 * Lazy.
 */
package app.listing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import kotlin.LazyKt;

public final class ListingViewModel extends AndroidViewModel {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still receive one
     * instance.
     */
    public final kotlin.Lazy clientLazy = LazyKt.lazy(new ListingViewModel.ClientProvider());

    public final WebApiManager getClient() {
        return (WebApiManager) this.clientLazy.getValue();
    }

    /**
     * A null value here means the last listing request failed, because ListingCallback posts null
     * on error.
     */
    public final MutableLiveData<Listing> listingState = new MutableLiveData();
    /**
     * The same object as listingState, typed as LiveData so that observers cannot set values.
     */
    public final LiveData<Listing> listingLiveData = this.listingState;
    public final MutableLiveData<ListingSend> sendState = new MutableLiveData();
    /**
     * The same object as sendState, typed as LiveData. A null value here means the last send
     * request failed.
     */
    public final LiveData<ListingSend> sendLiveData = this.sendState;

    public ListingViewModel(Application application) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    }

    // Lazily creates the API client for the application context.
    public final class ClientProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public ClientProvider() {
            super(0);
        }

        @Override
        public final WebApiManager invoke() {
            // Uses the Application rather than an Activity, so the client does not hold a screen
            // that may be destroyed.
            return WebApiManager.getInstance(ListingViewModel.this.getApplication());
        }
    }
}
