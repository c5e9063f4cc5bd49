package app.diary;

/**
 * Posted when a duty's planned date was changed; carries the duty's id.
 */
public final class DutyDateChangedEvent {
    public final int dutyId;

    public DutyDateChangedEvent(int dutyId) {
        this.dutyId = dutyId;
    }
}
