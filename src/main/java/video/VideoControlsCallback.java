package video;

import app.html.ClozeTextItemView;

/**
 * The listener that a text cloze view (ClozeTextItemView) is built with: target is the
 * TextQuestion whose answers the blanks' click listeners write.
 */
public final class VideoControlsCallback implements ClozeTextItemView.TextClozeListener {
    public final Object target;

    public VideoControlsCallback(Object target) {
        this.target = target;
    }
}
