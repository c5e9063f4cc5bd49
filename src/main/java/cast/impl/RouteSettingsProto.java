/*
 * Message type with three int fields. With no constructor declared, they all start at 0. Its e
 * method answers 1-based request codes with a flag byte, the p5_2 description, a new instance, an
 * e1_2 built with 0, or the default instance, and it answers null otherwise.
 */
package cast.impl;

public final class RouteSettingsProto extends c4_2<RouteSettingsProto, e1_2> implements MessageFactory {
    private static final RouteSettingsProto DEFAULT_INSTANCE;

    // Field names are resolved reflectively by the message schema.
    private int zze;
    private int zzf;
    private int zzg;

    static {
        DEFAULT_INSTANCE = new RouteSettingsProto();
        c4_2.c(RouteSettingsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object e(final int what, final Object obj, final Object arg2) {
        int methodIndex = what - 1;
        switch (methodIndex) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // o_2.u and pc.e_2.q_2 sit in the info array among the strings and are handed to
                // p5_2 in this order.
                Object[] info = {"", "", o_2.u, "", pc.e_2.q_2};
                RouteSettingsProto defaultInstance = DEFAULT_INSTANCE;
                return new p5_2(defaultInstance, "", info);
            case 3:
                return new RouteSettingsProto();
            case 4:
                return new e1_2(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static RouteSettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
