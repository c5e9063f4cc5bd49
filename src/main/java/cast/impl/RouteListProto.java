/*
 * Message type with two list fields and one l2_2 field. The default instance is built once at
 * class load and passed to c4_2.c. Its e method maps 1-based request codes the same way
 * DescriptorProto does, but it returns an e1_2 built with 3.
 */
package cast.impl;

public final class RouteListProto extends c4_2<RouteListProto, e1_2> implements MessageFactory {

    private static final RouteListProto DEFAULT_INSTANCE;

    // Field names are resolved reflectively by the message schema.
    private int zze;
    private l2_2 zzh;
    private k4_2<n2_2> zzf;
    private k4_2<i1_2> zzg;

    static {
        DEFAULT_INSTANCE = new RouteListProto();
        c4_2.c(RouteListProto.class, DEFAULT_INSTANCE);
    }

    public RouteListProto() {
        // Both lists start as the same o5_2.s object. The raw k4_2 cast is what lets that one
        // value be assigned to fields with different element types.
        k4_2<n2_2> defaultList = (k4_2<n2_2>) (k4_2) o5_2.s;
        this.zzf = defaultList;
        this.zzg = (k4_2<i1_2>) (k4_2) defaultList;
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
                // The class literals n2_2 and i1_2 match the element types of zzf and zzg, and
                // they follow the entries for those lists in the array passed to p5_2.
                Object[] info = {"", "", n2_2.class, "", i1_2.class, ""};
                RouteListProto defaultInstance = DEFAULT_INSTANCE;
                return new p5_2(defaultInstance, "", info);
            case 3:
                return new RouteListProto();
            case 4:
                return new e1_2(3);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static RouteListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
