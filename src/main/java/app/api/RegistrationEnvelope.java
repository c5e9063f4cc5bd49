package app.api;

import app.model.ExamRegistration;

import java.util.List;

/**
 * The exams of the registration in progress.
 */
public class RegistrationEnvelope {
    public List<ExamRegistration> registrations;
}
