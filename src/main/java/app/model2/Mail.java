package app.model2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * This class represents a mail.
 *
 */
public class Mail implements Serializable {

    /**
     * Uses the same pattern as Announcement's server dates. Nothing in this class reads it.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final String TAG = Mail.class.getSimpleName();

    @de.b_2("ID")
    public int id;

    @de.b_2("jeProcitana")
    public boolean read;

    @de.b_2("From")
    public String from = "";

    @de.b_2("FromPhoto")
    public String fromPhoto = "";

    @de.b_2("To")
    public String to = "";

    @de.b_2("Naslov")
    public String subject = "";

    /**
     * body and starred carry no annotation, unlike the other fields. String fields start as ""
     * rather than null.
     */
    public String body = "";

    @de.b_2("DatumSlanja")
    public String sentDate = "";

    @de.b_2("Kurs")
    public String course = "";

    public boolean starred;

}
