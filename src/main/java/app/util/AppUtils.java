/*
 * Offers reflection helpers that return null instead of throwing, a stream-to-bytes reader, and
 * index checks that build their error message only when a check fails. Each reflection helper
 * first asks the error reporter whether this class has already crashed, and if so returns null at
 * once. Other unexpected throwables are passed to the reporter before returning null. The class is
 * also a Handle, with EMPTY and FALLBACK as two distinct instances, and it holds plain mutable
 * static fields for timing and retries.
 */
package app.util;

import android.util.Log;

import app.binding.UrlBuilder;
import cast.impl.Handle;
import com.google.common.base.Strings;
import fensatix.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class AppUtils implements Handle {
    /**
     * The two handles are separate instances of the same class, so they differ only by identity.
     */
    public static final Handle EMPTY;
    public static final Handle FALLBACK;

    public static long startTimeMillis;
    public static long endTimeMillis;
    public static long lastSeenId = -1;
    public static boolean enabled;
    public static int retryCount;

    public static final int DEFAULT_FLAGS = 0;

    static {
        EMPTY = new AppUtils();
        FALLBACK = new AppUtils();
    }

    public static final Class loadClassOrNull(String className) {
        boolean isTracked = ErrorReporter.hasCrashed(AppUtils.class);
        Class clazz = null;
        if (isTracked) {
            return null;
        }
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException unused) {
            return clazz;
        } catch (Throwable t) {
            ErrorReporter.handleError(t, AppUtils.class);
        }
        return clazz;
    }

    public static final Method getMethodOrNull(Class clazz, String methodName, Class... parameterTypes) {
        boolean isTracked = ErrorReporter.hasCrashed(AppUtils.class);
        Method method = null;
        if (isTracked) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            try {
                // getMethod finds public methods only, including inherited ones, and a missing
                // method returns null without reporting. Example: getMethodOrNull(String.class,
                // "length") returns String.length().
                return clazz.getMethod(methodName, Arrays.copyOf(parameterTypes, parameterTypes.length));
            } catch (NoSuchMethodException unused) {
                return method;
            }
        } catch (Throwable t) {
            ErrorReporter.handleError(t, AppUtils.class);
            return null;
        }
    }

    public static final Object invokeMethod(Class clazz, Method method, Object target, Object... args) {
        if (ErrorReporter.hasCrashed(AppUtils.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(method, "method");
            // A non-null target is cast to clazz first, so a target of the wrong type throws
            // ClassCastException, which the outer catch reports before returning null. A null
            // target is passed through unchanged, as static methods need.
            if (target != null) {
                target = clazz.cast(target);
            }
            try {
                return method.invoke(target, Arrays.copyOf(args, args.length));
            } catch (IllegalAccessException unused) {
                return null;
            } catch (InvocationTargetException unused) {
                return null;
            }
        } catch (Throwable t) {
            ErrorReporter.handleError(t, AppUtils.class);
            return null;
        }
    }

    public static byte[] readStreamBytes(InputStream inputStream, String tag) {
        // Chunks of up to 10000 bytes are copied until read returns 0 or -1. For example, a
        // 25000-byte stream may arrive as 10000, 10000 and 5000 before -1 ends the loop. A read
        // that returns 0 also ends it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(10000);

        try {
            byte[] buffer = new byte[10000];
            int bytesRead;
            do {
                bytesRead = inputStream.read(buffer, 0, buffer.length);
                if (bytesRead > 0) {
                    baos.write(buffer, 0, bytesRead);
                    baos.flush();
                }
            } while (bytesRead > 0);

            byte[] imageBytes = baos.toByteArray();
            baos.close();

            return imageBytes;
        } catch (IOException e) {
            Log.e("k", "loadBytesFromStream: ", e);
            return null;
        }
    }

    /**
     * Returns index when 0 <= index < size. Otherwise a negative index is reported first, and a
     * non-negative index with a negative size throws IllegalArgumentException. In the remaining
     * case, index 5 with size 5 gives "index (5) must be less than size (5)".
     */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index >= 0 && index < size) {
            return index;
        }
        if (index >= 0) {
            if (size < 0) {
                String msg = UrlBuilder.buildMessage(26, "negative size: ", size);
                throw new IllegalArgumentException(msg);
            }
            String message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            throw new IndexOutOfBoundsException(message);
        }
        String message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        // Accepts any 0 <= start <= end <= size, so an empty range with start equal to end is
        // valid. On failure the start index is blamed first, then the end index, and the order is
        // reported only when both lie within 0..size. Example: start 3, end 2, size 5 gives "end
        // index (2) must not be less than start index (3)".
        if (start < 0 || end < start || end > size) {
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    message = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
                } else {
                    message = badPositionIndex(end, size, "end index");
                }
            } else {
                message = badPositionIndex(start, size, "start index");
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Example: index 6, size 5 and desc "start index" give "start index (6) must not be greater
     * than size (5)". A negative size with a non-negative index throws instead of returning a
     * message.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        } else {
            throw new IllegalArgumentException(UrlBuilder.buildMessage(26, "negative size: ", size));
        }
    }
}
