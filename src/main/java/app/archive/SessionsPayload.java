package app.archive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of VideoArhivaServis.getPredavanjaZaPrikaz: the sessions, or an error text.
 */
public final class SessionsPayload {
    @SerializedName("sessions")
    private List<SessionItem> sessions;
    @SerializedName("error")
    private String error;

    public List<SessionItem> getSessions() {
        return sessions;
    }

    public String getError() {
        return error;
    }
}
