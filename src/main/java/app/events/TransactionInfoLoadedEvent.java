package app.events;

import app.model.TransactionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a bill once loaded, or the message of a failed load (then without lines).
 */
public class TransactionInfoLoadedEvent {
    public final List<TransactionInfo> items;
    public final String message;

    public TransactionInfoLoadedEvent(List<TransactionInfo> items) {
        this.items = items == null ? new ArrayList<TransactionInfo>() : items;
        this.message = null;
    }

    public TransactionInfoLoadedEvent(String message) {
        this.items = new ArrayList<>();
        this.message = message;
    }
}
