/*
 * Twelve distinct instances of one stateless class that is both a g4_2 and an i4_2. Message
 * classes put them in their schema info arrays: TaskModels uses FIRST_INSTANCE and RouteStateProto
 * uses EIGHTH_INSTANCE. Although the class has no fields, each constant is a separate object.
 */
package cast.impl;

public final class DefaultInstances implements g4_2, i4_2 {

    public static final g4_2 FIRST_INSTANCE = new DefaultInstances();
    public static final g4_2 SECOND_INSTANCE = new DefaultInstances();
    public static final g4_2 THIRD_INSTANCE = new DefaultInstances();
    public static final g4_2 FOURTH_INSTANCE = new DefaultInstances();
    public static final g4_2 FIFTH_INSTANCE = new DefaultInstances();
    public static final g4_2 SIXTH_INSTANCE = new DefaultInstances();
    public static final g4_2 SEVENTH_INSTANCE = new DefaultInstances();
    public static final g4_2 EIGHTH_INSTANCE = new DefaultInstances();
    public static final g4_2 NINTH_INSTANCE = new DefaultInstances();
    public static final g4_2 TENTH_INSTANCE = new DefaultInstances();
    public static final g4_2 ELEVENTH_INSTANCE = new DefaultInstances();
    public static final g4_2 TWELFTH_INSTANCE = new DefaultInstances();

}
