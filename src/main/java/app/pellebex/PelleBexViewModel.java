package app.pellebex;

import android.app.Application;

import androidx.lifecycle.q;

import app.base.WebApiManager;

import java.util.List;

/**
 * Both live data fields are public and are not created here. The callbacks in this package read
 * them, and one may set courseListLiveData to null.
 */
public final class PelleBexViewModel extends androidx.lifecycle.a_2 {
    public q<List<SelectionOptionalCourse>> courseListLiveData;
    public q<OptionalSelection> selectionLiveData;
    public final xe.d_2 webApiManagerLazy;

    public PelleBexViewModel(Application application) {
        super(application);
        y.d_2.j(application, "application");
        // Resolves the WebApiManager of this application on first use.
        final class WebApiManagerLoader extends gf.f implements ff.a_2 {
            @Override
            public Object c() {
                return WebApiManager.getInstance(PelleBexViewModel.this.c);
            }

            WebApiManagerLoader() {
                super(0);
            }
        }
        this.webApiManagerLazy = jb.e5_2.b(new WebApiManagerLoader());
    }

    /**
     * Every call goes through the held webApiManagerLazy, never through a stored WebApiManager.
     */
    public final WebApiManager getWebApiManager() {
        return (WebApiManager) this.webApiManagerLazy.getValue();
    }
}
