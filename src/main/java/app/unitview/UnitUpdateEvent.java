package app.unitview;

import app.model2.Unit;

/**
 * Posted (sticky) with a unit whose counts changed, so the module's unit list shows and caches it.
 */
public final class UnitUpdateEvent {

    public final Unit unit;

    public UnitUpdateEvent(Unit unit) {
        this.unit = unit;
    }
}
