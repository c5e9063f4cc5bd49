/*
 * Holds the course list for SuccessCoursesFragment across view rebuilds; it stays null until
 * SuccessCoursesCallback stores a result or an empty list.
 */
package success;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class SuccessCoursesViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<SuccessCourse>> mutableCourses;
    /**
     * The same object as mutableCourses, typed as read-only LiveData for observers.
     */
    public final LiveData<ArrayList<SuccessCourse>> courses;

    public SuccessCoursesViewModel(Application application) {
        super(application);
        MutableLiveData<ArrayList<SuccessCourse>> data = new MutableLiveData<>();
        mutableCourses = data;
        courses = data;
    }
}
