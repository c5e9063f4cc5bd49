/*
 * Supplies SuccessModulesFragment's lazy adapter: invoke runs on first access and returns an empty
 * SuccessModulesAdapter.
 */
package success;

public final class SuccessModulesAdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SuccessModulesAdapterFactory INSTANCE = new SuccessModulesAdapterFactory();

    public SuccessModulesAdapterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new SuccessModulesAdapter();
    }
}
