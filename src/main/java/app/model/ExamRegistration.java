package app.model;

/**
 * An exam open for registration: whether the student has applied, how many times they have
 * registered it, and the price of the registration.
 */
public class ExamRegistration {
    public String id;
    public String name;
    public boolean applied;
    public int registrationsCount;
    public String price;
}
