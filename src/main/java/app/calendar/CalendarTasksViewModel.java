/*
 * Holds the calendar task state in LiveData and loads the tasks once in the background. The first
 * getCalendarTasks call creates the LiveData set to Loading and starts LoadTasksTask, whose result
 * replaces Loading with Data. Later calls return the same LiveData, so a configuration change does
 * not start a second load.
 */
package app.calendar;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.remote.tasks.DutyLoader;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarTasksViewModel extends AndroidViewModel
{
    public MutableLiveData<CalendarTasksState> state;

    public CalendarTasksViewModel(Application application)
    {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final LiveData<CalendarTasksState> getCalendarTasks()
    {
        // Lazy initialisation means only the first call starts a load. Because setValue is used,
        // this method must be called on the main thread.
        if (this.state == null)
        {
            MutableLiveData mutableLiveData = new MutableLiveData();
            mutableLiveData.setValue(CalendarTasksState.Loading.INSTANCE);
            this.state = mutableLiveData;
            new LoadTasksTask().execute(new Void[0]);
        }
        MutableLiveData mutableLiveData2 = this.state;
        Intrinsics.checkNotNull(mutableLiveData2);
        return mutableLiveData2;
    }


    @SuppressLint("StaticFieldLeak")
    public final class LoadTasksTask extends DutyLoader
    {
        @Override
        public final Context getContext()
        {
            // The loader is given the application context rather than an activity context.
            Application application = CalendarTasksViewModel.this.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
            return application;
        }

        @Override
        public final void onPostExecute(List<Course> obj)
        {
            List<Course> list = (List<Course>) obj;
            Intrinsics.checkNotNullParameter(list, "result");
            MutableLiveData<CalendarTasksState> mutableLiveData = CalendarTasksViewModel.this.state;
            // Publishing Data here replaces Loading, so observers see the list only after the load
            // has completed.
            if (mutableLiveData != null)
            {
                mutableLiveData.setValue(new CalendarTasksState.Data(list));
            }
        }
    }
}
