/*
 * Operations from d6_2 for UnknownFieldSetLite values. Methods a and b report the cached
 * serialized size, d merges two sets, and c and f read and replace the zzc field of a c4_2
 * message.
 */
package cast.impl;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSetSchema extends d6_2 {

    @Override
    public final int a(final Object object) {
        final int memoizedSerializedSize;
        memoizedSerializedSize = ((UnknownFieldSetLite) object).memoizedSerializedSize;
        // The value -1 marks an uncomputed size. It is replaced by 0 and stored, so a fresh set
        // reports 0 and every later call returns that cached 0 without this branch.
        if (memoizedSerializedSize == -1) {
            ((UnknownFieldSetLite) object).memoizedSerializedSize = 0;
            return 0;
        }
        return memoizedSerializedSize;
    }

    @Override
    public final int b(final Object object) {
        final int memoizedSerializedSize;
        memoizedSerializedSize = ((UnknownFieldSetLite) object).memoizedSerializedSize;
        // Same caching as a: -1 becomes a stored 0, and any other cached value is returned
        // unchanged.
        if (memoizedSerializedSize == -1) {
            ((UnknownFieldSetLite) object).memoizedSerializedSize = 0;
            return 0;
        }
        return memoizedSerializedSize;
    }

    @Override
    public final Object d(final Object objectOne, final Object objectTwo) {
        final UnknownFieldSetLite empty = UnknownFieldSetLite.EMPTY;
        final UnknownFieldSetLite other = (UnknownFieldSetLite) objectTwo;
        // When the second set equals EMPTY, the first argument is returned as is, with no new set
        // built.
        if (other.equals(empty)) {
            return objectOne;
        }
        final UnknownFieldSetLite fieldSetOne = (UnknownFieldSetLite) objectOne;
        // Null arguments are rejected before any array is built.
        Objects.requireNonNull(objectOne);
        Objects.requireNonNull(objectTwo);
        final int[] tags = Arrays.copyOf(fieldSetOne.tags, 0);
        System.arraycopy(other.tags, 0, tags, 0, 0);
        final Object[] objects = Arrays.copyOf(fieldSetOne.objects, 0);
        System.arraycopy(other.objects, 0, objects, 0, 0);
        return new UnknownFieldSetLite(tags, objects);
    }

    @Override
    public final Object c(final Object object) {
        final UnknownFieldSetLite unknownFields;
        // This returns the message's zzc field itself, not a copy, so changes to the result affect
        // the message.
        unknownFields = ((c4_2) object).zzc;
        return unknownFields;
    }

    @Override
    public final void e(final Object object) {
        final UnknownFieldSetLite unknownFields;
        unknownFields = ((c4_2) object).zzc;
    }

    @Override
    public final void f(final Object objectOne, final Object objectTwo) {
        // The message's zzc field is replaced by the given set. A second argument that is not an
        // UnknownFieldSetLite throws ClassCastException before the message is touched.
        final UnknownFieldSetLite other = (UnknownFieldSetLite) objectTwo;
        ((c4_2) objectOne).zzc = other;
    }

    @Override
    public final void g(final Object object, final r3_2 topLevelWriter) throws IOException {}
}
