package app.events;

import app.model.Transaction;

import java.util.List;

/**
 * Outcome of the transactions request: a message (empty on success) and the transactions.
 */
public class TransactionsResult {
    public final String message;
    public final List<Transaction> transactions;

    public TransactionsResult(String message, List<Transaction> transactions) {
        this.message = message;
        this.transactions = transactions;
    }
}
