package app.listing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import app.base.WebApiManager;

import jb.e5_2;

public final class ListingViewModel extends AndroidViewModel {
    public final xe.d_2 clientLazy = e5_2.b(new ListingViewModel.ClientProvider());

    public final WebApiManager getClient() {
        return (WebApiManager) this.clientLazy.getValue();
    }

    public final q<Listing> listingState = new q();
    /**
     * This is the same object as listingState, exposed as LiveData. ListingCallback writes through
     * listingState and observers read this field.
     */
    public final LiveData<Listing> listingLiveData = this.listingState;
    public final q<ListingSend> sendState = new q();
    /**
     * The send result is paired the same way: ListingSendCallback writes sendState and observers
     * read sendLiveData.
     */
    public final LiveData<ListingSend> sendLiveData = this.sendState;

    public ListingViewModel(Application application) {
        super(application);
        y.d_2.j(application, "application");
    }

    // Lazily creates the API client for the application context.
    public final class ClientProvider extends gf.f implements ff.a_2 {
        public ClientProvider() {
            super(0);
        }

        @Override
        public final WebApiManager c() {
            return WebApiManager.getInstance(ListingViewModel.this.c);
        }
    }
}
