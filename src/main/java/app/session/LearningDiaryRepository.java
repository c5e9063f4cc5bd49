package app.session;

/**
 * The repository a session holder is given (CallbackTask's kind 8).
 */
public final class LearningDiaryRepository {
}
