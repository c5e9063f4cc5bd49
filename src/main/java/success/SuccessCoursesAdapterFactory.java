/*
 * Supplies the fragment's lazy adapter: invoke runs once, on first access, and returns an empty
 * SuccessCourseAdapter.
 */
package success;

public final class SuccessCoursesAdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SuccessCoursesAdapterFactory INSTANCE = new SuccessCoursesAdapterFactory();

    public SuccessCoursesAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SuccessCourseAdapter();
    }
}
