package provider;

/**
 * Names a value type, for code that picks a value by its type.
 */
public final class TypeRef<T> {
    public final Class<T> type;

    public TypeRef(Class<T> type) {
        this.type = type;
    }
}
