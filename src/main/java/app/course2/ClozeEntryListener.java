package app.course2;

import app.html.ClozeItemView;
import app.model2.FormFields;

/**
 * The listener that a cloze view (ClozeItemView) is built with: target is the FormFields whose
 * selected index per answer slot the choice dialogs write through setEntry.
 */
public final class ClozeEntryListener implements ClozeItemView.ClozeListener {
    public final Object target;

    public ClozeEntryListener(Object obj) {
        this.target = obj;
    }

    public void setEntry(int i, int i2) {
        ((FormFields) this.target).selectedIndexes.set(Integer.valueOf(i), Integer.valueOf(i2));
    }
}
