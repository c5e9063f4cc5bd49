package grades;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;

import app.base.WebApiManager;

import ff.Function0;

import jb.LazyKt;

import xe.Lazy;

public final class GradesViewModel extends AndroidViewModel {
    public final Lazy repository;
    public final q<GradesInfoCollectionWrapper> gradesData;
    public final LiveData<GradesInfoCollectionWrapper> grades;

    public GradesViewModel(Application application) {
        super(application);
        // WebApiManager is looked up on the first use of repository, not when the view model is
        // built.
        this.repository = LazyKt.lazy(new Function0() {
            public Object invoke() {
                return WebApiManager.getInstance(GradesViewModel.this.getApplication());
            }
        });
        this.gradesData = new q<>();
        // grades is the same object as gradesData, exposed only through the LiveData type.
        this.grades = this.gradesData;
    }
}
