/*
 * Message type with twelve int fields and one boolean. Its default instance is built at class load
 * and passed to c4_2.c. The e method dispatches on a 1-based request code as the other message
 * classes here do.
 */
package cast.impl;

public final class TaskModels extends c4_2<TaskModels, e0_2> implements MessageFactory {
    private static final TaskModels DEFAULT_INSTANCE;

    // Field names are resolved reflectively by the message schema.
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;
    private int zzm;
    private int zzn;
    private int zzo;
    private int zzp;
    private boolean zzq;

    static {
        DEFAULT_INSTANCE = new TaskModels();
        c4_2.c(TaskModels.class, DEFAULT_INSTANCE);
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
                // Besides strings, the info array carries m_2.p, va.b_2.r, o_2.p, o_2.q,
                // DefaultInstances.FIRST_INSTANCE and u2.e_2.p, which reach p5_2 in this order.
                Object[] info = {"", "", "", "", m_2.p, "", va.b_2.r, "", o_2.p, "", o_2.q, "", DefaultInstances.FIRST_INSTANCE, "", u2.e_2.p, "", "",
                        "", ""};
                TaskModels defaultInstance = DEFAULT_INSTANCE;
                return new p5_2(defaultInstance, "", info);
            case 3:
                return new TaskModels();
            case 4:
                // For what = 5 this returns an e0_2 built with 0, whereas DescriptorProto passes 2
                // to the same class.
                return new e0_2(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static TaskModels getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
