package app.api;

import java.util.List;

/**
 * Notices that the server sends instead of data (for example why registration is closed).
 */
public class ResponseNotice {
    public List<String> messages;
}
