/*
 * Supplies the executor for the material categories view model's lazy holder: each invoke() builds
 * a new pool of four fixed worker threads.
 */
package app.materials;

import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CategoriesExecutorFactory extends Lambda implements Function0 {
    public static final CategoriesExecutorFactory INSTANCE = new CategoriesExecutorFactory();

    @Override
    public Object invoke() {
        return Executors.newFixedThreadPool(4);
    }

    public CategoriesExecutorFactory() {
        super(0);
    }
}
