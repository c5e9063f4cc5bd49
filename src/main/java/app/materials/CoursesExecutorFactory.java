/*
 * Lazy initializer for the courses view model's executor: every invoke() returns a fresh fixed
 * pool of four threads, which the Lazy holder requests once.
 */
package app.materials;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CoursesExecutorFactory extends Lambda implements Function0 {
    public static final CoursesExecutorFactory INSTANCE = new CoursesExecutorFactory();

    @Override
    public Object invoke() {
        return Executors.newFixedThreadPool(4);
    }

    public CoursesExecutorFactory() {
        super(0);
    }
}
