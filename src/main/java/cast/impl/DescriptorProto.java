/*
 * Message type whose single default instance is built at class load and passed to c4_2.c with the
 * class. Its e method answers numbered requests with a flag byte, the default instance, a fresh
 * instance, an e0_2, or a p5_2 built from the default and an info array.
 */
package cast.impl;

public final class DescriptorProto extends c4_2<DescriptorProto, e0_2> implements MessageFactory {
    private static final DescriptorProto DEFAULT_INSTANCE;

    // Field names are resolved reflectively by the message schema.
    private int zze;
    private Object zzg;
    private long zzh;
    private int zzf;

    static {
        DEFAULT_INSTANCE = new DescriptorProto();
        c4_2.c(DescriptorProto.class, DEFAULT_INSTANCE);
    }

    public DescriptorProto() {
        this.zzf = 0;

    }

    @Override
    public final Object e(final int what, final Object obj, final Object arg2) {
        // The request code is 1-based. For example, what = 1 gives byte 1, 3 gives the p5_2, 4 a
        // new instance, 5 an e0_2 built with 2, and 6 the default. A value of 2, or any code
        // outside 1 to 6, gives null.
        int methodIndex = what - 1;
        switch (methodIndex) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] info = {"", "", "", ""};
                DescriptorProto defaultInstance = DEFAULT_INSTANCE;
                return new p5_2(defaultInstance, "", info);
            case 3:
                return new DescriptorProto();
            case 4:
                return new e0_2(2);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static DescriptorProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
