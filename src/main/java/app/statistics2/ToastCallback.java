package app.statistics2;

import android.widget.Toast;

import com.selmetec.dls.features.gradesstatistics.GradesStatisticsActivity;

import e7.d_2;

import z6.j_2;

public final class ToastCallback implements d_2 {

    public final GradesStatisticsActivity activity;

    public ToastCallback(GradesStatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public void b(j_2 e, b7.c_2 h) {
        // Shows e.a() as text. A null e shows "null".
        Toast.makeText(activity, String.valueOf(e != null ? Float.valueOf(e.a()) : null), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() { }
}
