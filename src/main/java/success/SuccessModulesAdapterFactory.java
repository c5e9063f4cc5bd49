package success;

public final class SuccessModulesAdapterFactory extends gf.f implements ff.a_2 {
    public static final SuccessModulesAdapterFactory INSTANCE = new SuccessModulesAdapterFactory();

    public SuccessModulesAdapterFactory() {
        super(0);
    }

    /**
     * Each call builds a new adapter with its own empty list.
     */
    @Override
    public Object c() {
        return new SuccessModulesAdapter();
    }
}
