package app.model;

/**
 * One line of a bill.
 */
public class TransactionInfo {
    public String name;
    public double quantity;
    public double price;
}
