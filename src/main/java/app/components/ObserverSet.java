package app.components;

import java.util.HashSet;
import java.util.Set;

/**
 * Observers collected into the active set, or into the default set while none is active.
 */
public final class ObserverSet {
    public Set<Object> activeSet;
    public final Set<Object> defaultSet = new HashSet<>();
}
