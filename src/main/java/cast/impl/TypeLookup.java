/*
 * Maps a Class to a d5_2 and reports whether such a mapping exists.
 */
package cast.impl;

public interface TypeLookup {
    d5_2 lookup(Class<?> name);

    boolean contains(Class<?> name);
}
