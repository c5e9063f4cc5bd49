/*
 * Holds one mail as read from JSON by Gson, mapping server keys such as Naslov and DatumSlanja
 * onto English field names.
 */
package app.model2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * This class represents a mail.
 *
 */
public class Mail implements Serializable {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final String TAG = Mail.class.getSimpleName();

    @com.google.gson.annotations.SerializedName("ID")
    public int id;

    @com.google.gson.annotations.SerializedName("jeProcitana")
    public boolean read;

    /**
     * The empty-string defaults stay when a key is missing, because Gson keeps field initializers
     * for a class with a no-argument constructor; an explicit JSON null still sets null.
     */
    @com.google.gson.annotations.SerializedName("From")
    public String from = "";

    @com.google.gson.annotations.SerializedName("FromPhoto")
    public String fromPhoto = "";

    @com.google.gson.annotations.SerializedName("To")
    public String to = "";

    @com.google.gson.annotations.SerializedName("Naslov")
    public String subject = "";

    public String body = "";

    @com.google.gson.annotations.SerializedName("DatumSlanja")
    public String sentDate = "";

    @com.google.gson.annotations.SerializedName("Kurs")
    public String course = "";

    public boolean starred;

    /** Filled by JsonPregledPoruka.getPorukaCollection when the message is opened. */
    public String content = "";

    /** A system message (JeSistemska) can't be replied to. */
    public boolean systemMessage;

}
