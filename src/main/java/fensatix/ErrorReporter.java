package fensatix;

import c3.b_2;

import gf.p_2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.list.k0_2;

public final class ErrorReporter {
    public static boolean enabled;
    public static final Set<Object> crashedObjects = Collections.newSetFromMap(new WeakHashMap());

    public static boolean hasCrashed(Object o) {
        return ErrorReporter.crashedObjects.contains(o);
    }

    public static void handleError(Throwable th, Object obj) {
        if (!ErrorReporter.enabled) {
            return;
        }
        ErrorReporter.crashedObjects.add(obj);
        if (k0_2.c()) {
            p_2.b(th);
            new b_2(th, b_2.b_3.FensaTix, null).c();
        }
    }
}
