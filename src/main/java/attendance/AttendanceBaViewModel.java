/*
 * Keeps the attendance LiveData across view recreation. The field starts null; the fragment
 * creates it, and the callback sets it back to null after an error.
 */
package attendance;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class
AttendanceBaViewModel extends AndroidViewModel {
     public MutableLiveData<AttendanceBa> attendanceLiveData;

    public AttendanceBaViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
