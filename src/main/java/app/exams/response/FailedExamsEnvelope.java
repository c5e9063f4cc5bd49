package app.exams.response;

/**
 * Wraps the failed-exams list as the server sends it.
 */
public class FailedExamsEnvelope {
    public FailedExamsResponse response;
}
