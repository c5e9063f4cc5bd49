package app.api;

/**
 * The answer to registering exams: the registration state after the call.
 */
public class ExamRegistrationResponse {
    public ExamRegistrationStatus data;
}
