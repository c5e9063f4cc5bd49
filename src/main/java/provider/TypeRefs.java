package provider;

/**
 * The value types in use.
 */
public final class TypeRefs {

    public static final TypeRef<Long> LONG = new TypeRef<>(Long.class);

    private TypeRefs() {
    }
}
