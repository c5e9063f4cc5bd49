/*
 * Holds the module list for SuccessModulesFragment across view rebuilds; the value stays null
 * until SuccessModulesCallback stores a result or an empty list.
 */
package success;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class SuccessModulesViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<SuccessModule>> mutableModules;
    /**
     * The same object as mutableModules, exposed to observers as read-only LiveData.
     */
    public final LiveData<ArrayList<SuccessModule>> modules;

    public SuccessModulesViewModel(Application application) {
        super(application);
        MutableLiveData<ArrayList<SuccessModule>> data = new MutableLiveData<>();
        mutableModules = data;
        modules = data;
    }
}
