package app.tellezo;

/**
 * The archive grid's row listener: a tap on a session loads its stream through the fragment's
 * view model (see CalendarClickListener).
 */
public final class VideoSessionListener implements SessionsAdapter.SessionListener {
    public final TelleZoFragment outer;

    public VideoSessionListener(TelleZoFragment outer) {
        this.outer = outer;
    }
}
