package finance;

import app.model.Transaction;

import java.util.List;

/**
 * The account's transactions in the chosen period (FinansijeServis.transakcije).
 */
public class Transactions {
    public List<Transaction> transactions;
}
