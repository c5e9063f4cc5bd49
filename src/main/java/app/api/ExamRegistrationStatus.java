package app.api;

/**
 * State of exam registration: the open registration, or a notice or error explaining why there
 * is none.
 */
public class ExamRegistrationStatus {
    public ErrorResponse error;
    public ResponseNotice notice;
    public RegistrationEnvelope registration;
}
