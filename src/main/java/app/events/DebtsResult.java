package app.events;

import finance.Finances;

/**
 * Outcome of the finance totals request: an error text (empty on success) and the data.
 */
public class DebtsResult {
    public final String error;
    public final Finances data;

    public DebtsResult(String error, Finances data) {
        this.error = error;
        this.data = data;
    }
}
