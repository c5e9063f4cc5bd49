package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The mailbox part of the session data: the messages of the folder last loaded.
 */
public class Progress implements Serializable {

    public final List<Mail> items = new ArrayList<>();
}
