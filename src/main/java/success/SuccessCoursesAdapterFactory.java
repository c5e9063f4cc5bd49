package success;

public final class SuccessCoursesAdapterFactory extends gf.f implements ff.a_2 {
    public static final SuccessCoursesAdapterFactory INSTANCE = new SuccessCoursesAdapterFactory();

    public SuccessCoursesAdapterFactory() {
        super(0);
    }

    /**
     * Each call builds a new adapter with its own empty list.
     */
    @Override
    public Object c() {
        return new SuccessCourseAdapter();
    }
}
