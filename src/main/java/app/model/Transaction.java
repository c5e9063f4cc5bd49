package app.model;

/**
 * One payment or charge on the student's account; account identifies the bill whose lines can be
 * listed.
 */
public class Transaction {
    public String date;
    public String description;
    public double income;
    public String account;

    public String getDate() {
        return date;
    }
}
