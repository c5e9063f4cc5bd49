package app.model;

import java.util.ArrayList;

/**
 * The debts behind the total shown on the finance screen.
 */
public class DebtInfo {
    public ArrayList<Debt> items;
}
