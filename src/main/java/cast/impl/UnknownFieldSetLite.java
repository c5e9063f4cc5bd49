/*
 * Holds parallel arrays of tags and objects, plus a cached serialized size in which -1 means not
 * yet computed.
 */
package cast.impl;

public final class UnknownFieldSetLite {
    /**
     * EMPTY uses zero-length arrays, while the no-argument constructor starts with room for 8
     * entries in each array.
     */
    public static final UnknownFieldSetLite EMPTY = new UnknownFieldSetLite(new int[0], new Object[0]);
    public int memoizedSerializedSize;

    public int[] tags;

    public Object[] objects;

    public UnknownFieldSetLite() {
        this(new int[8], new Object[8]);
    }

    public UnknownFieldSetLite(int[] tags, Object[] objects) {
        this.memoizedSerializedSize = -1;
        this.tags = tags;
        this.objects = objects;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof UnknownFieldSetLite)) {
            return false;
        }
        final UnknownFieldSetLite other = (UnknownFieldSetLite) object;
        return true;
    }

    @Override
    public final int hashCode() {
        return 506991;
    }

}
