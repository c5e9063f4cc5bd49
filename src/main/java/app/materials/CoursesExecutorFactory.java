package app.materials;

import java.util.concurrent.Executors;

import ff.Function0;

import gf.Lambda;

/**
 * Supplies the courses view model's lazy executor: a fixed pool of four threads.
 */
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
