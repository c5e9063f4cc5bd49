package app.model2;

import java.io.Serializable;

/**
 * A mail to the support team (KontaktServis.sendEmailToSupport).
 */
public class EmailRequest implements Serializable {
    public String subject;
    public String message;
    /** Who writes: 1 a student. */
    public int kindOfUser;
}
