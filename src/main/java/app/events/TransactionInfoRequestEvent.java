package app.events;

/**
 * Posted when a transaction is tapped; the finance screen opens the lines of its bill.
 */
public class TransactionInfoRequestEvent {
    public final String account;

    public TransactionInfoRequestEvent(String account) {
        this.account = account;
    }
}
