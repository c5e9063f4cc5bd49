package video;

import com.selmetec.dls.features.video.OfflineVideoActivity;

import java.util.List;

import t7.l0_2;

import y.d_2;

public final class OfflineCastLoader implements z7.m_2 {
    public final List<l0_2> items;
    public final OfflineVideoActivity activity;

    public OfflineCastLoader(final OfflineVideoActivity activity, final List<l0_2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void b() {
        z7.f offlineCastPlayer = activity.castPlayer;
        if (offlineCastPlayer != null) {
            offlineCastPlayer.l0(items, 0, 0L);
        } else {
            d_2.q("castPlayer");
            throw null;
        }
    }

    @Override
    public void a() {
        // Do callback nothing
    }
}
