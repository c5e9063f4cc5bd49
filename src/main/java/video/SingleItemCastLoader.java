package video;

import com.selmetec.dls.features.video.VideoActivity;

import java.util.Collections;

import t7.l0_2;

public final class SingleItemCastLoader implements z7.m_2 {
    public final l0_2 item;
    public final VideoActivity activity;

    public SingleItemCastLoader(final VideoActivity activity, final l0_2 item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void b() {
        z7.f withControlMsg = activity.castPlayer;
        if (withControlMsg != null) {
            withControlMsg.m0(Collections.singletonList(item), true);
        }
    }

    @Override
    public void a() {
        //Do callback nothing
    }
}
