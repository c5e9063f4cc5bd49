package app.model;

import java.util.List;

/**
 * The lines of one bill (FinansijeServis.stavkeRacuna).
 */
public class TransactionInfoData {
    public List<TransactionInfo> transactions;
}
