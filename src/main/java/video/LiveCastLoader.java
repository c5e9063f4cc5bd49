package video;

import com.selmetec.dls.features.video.LiveVideoActivity;

import java.util.List;

import t7.l0_2;

public final class LiveCastLoader implements z7.m_2 {
    public final List<l0_2> items;
    public final LiveVideoActivity activity;

    public LiveCastLoader(final LiveVideoActivity activity, final List<l0_2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void b() {
        z7.f cast = activity.castPlayer;
        if (cast != null) {
            cast.l0(items, 0, 0L);
        }
    }

    @Override
    public void a() {
        // Do callback nothing
    }
}
