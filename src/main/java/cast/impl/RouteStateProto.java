/*
 * Message type with four int fields, a default instance built at class load and passed to c4_2.c,
 * and an e method keyed by a 1-based request code.
 */
package cast.impl;

public final class RouteStateProto extends c4_2<RouteStateProto, n0_2> implements MessageFactory {
    private static final RouteStateProto DEFAULT_INSTANCE;

    // Field names are resolved reflectively by the message schema.
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;

    static {
        DEFAULT_INSTANCE = new RouteStateProto();
        c4_2.c(RouteStateProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object e(final int what, final Object obj, final Object arg2) {
        // The cases are listed out of order but map as in the other message classes: what = 5
        // gives an n0_2 built with 5, 4 gives a new instance, and 6 gives the default. A value of
        // 2 has no case and falls to the null default.
        int methodIndex = what - 1;
        switch (methodIndex) {
            case 0:
                return (byte) 1;
            case 4:
                return new n0_2(5);
            case 2:
                Object[] info = {"", "", "", DefaultInstances.EIGHTH_INSTANCE, ""};
                RouteStateProto defaultInstance = DEFAULT_INSTANCE;
                return new p5_2(defaultInstance, "", info);
            case 3:
                return new RouteStateProto();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static RouteStateProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
