package app.obrera;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.WebApiManager;

import ff.a_2;

import gf.f;

import jb.e5_2;

import xe.d_2;

import y.Intrinsics;

/**
 * Holds the violence-prevention content for the screen, exposed as LiveData.
 */
public final class ObreRaViewModel extends AndroidViewModel {
    public final MutableLiveData<ObreRa> obreRaData;
    public final LiveData<ObreRa> obreRaDataLiveData;
    public final d_2 repository;

    public ObreRaViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The WebApiManager is obtained by RepositoryInitializer.c, not in this constructor.
        this.repository = e5_2.b(new RepositoryInitializer());
        obreRaData = new MutableLiveData<>();
        // The same object exposed through the read-only LiveData type, so observers cannot post
        // values.
        obreRaDataLiveData =  obreRaData;
    }

    public final class RepositoryInitializer extends f implements a_2 {
        @Override
        public Object c() {
            return WebApiManager.getInstance(ObreRaViewModel.this.c);
        }
        public RepositoryInitializer() {
            super(0);
        }
    }
}
