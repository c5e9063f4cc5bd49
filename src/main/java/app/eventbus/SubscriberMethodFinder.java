package app.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;

/*
 * Finds the subscriber methods of a class,
 * building each subscriber method from the method and its parameter Class.
 */
public class SubscriberMethodFinder {
    /**
     * The arguments are not kept. All lookup state lives in the static pool and the cache below,
     * so every instance shares it.
     */
    public SubscriberMethodFinder(List<Object> list,
                                  boolean strictMethodVerification,
                                  boolean ignoreGeneratedIndex) {
    }

    /**
     * Scratch state for one lookup. It is reused through findStatePool, so getMethodsAndRelease
     * must reset every field before the state goes back into the pool.
     */
    public static class FindState {
        public final List<SubscriberMethod> subscriberMethods = new ArrayList<>();

        // Holds the first Method found for an event type,
        // or this FindState once more than one method was found for it.
        public final Map<Class, Object> anyMethodByEventType = new HashMap<>();
        public final Map<String, Class> subscriberClassByMethodKey = new HashMap<>();
        public final StringBuilder methodKeyBuilder = new StringBuilder(128);

        public Class<?> clazz;
        public boolean skipSuperClasses;
        public SubscriberInfo subscriberInfo;

        /**
         * Returns true when the method should be added. The first method for an event type passes
         * without a signature check. A second method for that type triggers a signature check for
         * both the earlier method and this one.
         */
        public boolean checkAdd(Method method, Class<?> eventType) {
            Object existing = anyMethodByEventType.put(eventType, method);
            if (existing == null) {
                return true;
            } else {
                if (existing instanceof Method) {
                    if (!checkAddWithMethodSignature((Method) existing, eventType)) {
                        // The earlier method was accepted when its key was free, so recording its
                        // key now is expected to succeed.
                        throw new IllegalStateException();
                    }
                    // Put any non-Method object to "consume" the existing Method
                    anyMethodByEventType.put(eventType, this);
                }
                // From here on the marker stays in the map, so every later method for this event
                // type goes through the signature check.
                return checkAddWithMethodSignature(method, eventType);
            }
        }

        /**
         * Returns false when a method with the same name and event type was already
         * recorded from a class that is not a superclass of this method's class.
         */
        public final boolean checkAddWithMethodSignature(Method method, Class<?> eventType) {
            // The builder is shared across calls and across pooled states, so it must be emptied
            // first.
            methodKeyBuilder.setLength(0);// reset
            methodKeyBuilder.append(method.getName());
            // For example, a method onEvent taking a.b.Msg gives the key "onEvent>a.b.Msg".
            methodKeyBuilder.append('>').append(eventType.getName());// key is subscriberMethodName>eventTypeName

            String methodKey = methodKeyBuilder.toString();
            Class<?> methodClass = method.getDeclaringClass();// that Method's class
            Class<?> methodClassOld = subscriberClassByMethodKey.put(methodKey, methodClass);
            // Classes are scanned from subclass to superclass. An overridden method is therefore
            // recorded first from the subclass, and the superclass copy fails this check.
            if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
                // Only add if not already found in a sub class
                return true;
            } else {
                // Keep the previously recorded class
                subscriberClassByMethodKey.put(methodKey, methodClassOld);
                return false;
            }
        }

        public void moveToSuperclass() {
            if (skipSuperClasses) {
                clazz = null;
            } else {
                // The prefix check below stops the walk at java.lang.Object at the latest, so
                // getSuperclass is never asked for the parent of Object here.
                clazz = clazz.getSuperclass();
                String clazzName = clazz.getName();
                // Skip system classes
                if (clazzName.startsWith("java.") || clazzName.startsWith("javax.") || clazzName.startsWith("android.")) {
                    clazz = null;
                }
            }
        }
    }

    /**
     * Takes a FindState from the pool,
     * or returns a new one if the pool is empty.
     */
    public final FindState prepareFindState() {
        // The pool is static and shared by all finders, so access is synchronized on the array
        // itself.
        synchronized (findStatePool) {
            for (int i = 0; i < POOL_SIZE; i++) {
                FindState state = findStatePool[i];
                if (state != null) {
                    findStatePool[i] = null;
                    return state;
                }
            }
        }

        // A new state joins the pool only when it is released.
        return new FindState();
    }

    /**
     * Collects the subscriber methods of findState.clazz.
     */
    public final void findUsingReflectionInSingleClass(FindState findState) {
        Method[] methods;
        try {
            // This can throw an Error rather than an exception when a signature refers to a class
            // that cannot be loaded, which is why Throwable is caught.
            methods = findState.clazz.getDeclaredMethods();
        } catch (Throwable ce) {
            // Fall back to the public methods; superclasses are then skipped
            methods = findState.clazz.getMethods();
            // getMethods already includes inherited public methods, so walking superclasses as
            // well would find them twice.
            findState.skipSuperClasses = true;
        }
        for (Method method : methods) {
            int modifiers = method.getModifiers();
            // method is public
            // && is not abstract, static, bridge or synthetic
            if ((modifiers & ACC_PUBLIC) != 0 &&
                (modifiers & MODIFIERS_IGNORE) == 0) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // Annotated methods with zero or several parameters are skipped without error.
                if (parameterTypes.length == 1) {
                    Subscribe subscribeAnnotation = method.getAnnotation(Subscribe.class);
                    if (subscribeAnnotation != null) {
                        Class<?> eventType = parameterTypes[0];
                        /*
                         * Put the method into findState if not added.
                         * Note that: a SubscriberClass has multiple subscriber methods.
                         */
                        if (findState.checkAdd(method, eventType)) {
                            ThreadMode threadMode = subscribeAnnotation.threadMode();
                            // threadMode int priority boolean sticky
                            findState.subscriberMethods.add(
                                    new SubscriberMethod(method, eventType, threadMode,
                                            subscribeAnnotation.priority(), subscribeAnnotation.sticky())
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Release the FindState & return the subscriber methods.
     */
    public final List<SubscriberMethod> getMethodsAndRelease(FindState findState) {
        // The list is copied before clearing, because the pooled state keeps and reuses its own
        // list.
        List<SubscriberMethod> subscriberMethods = new ArrayList<>(findState.subscriberMethods);

        // unreferenced
        findState.subscriberMethods.clear();
        findState.anyMethodByEventType.clear();
        findState.subscriberClassByMethodKey.clear();
        findState.methodKeyBuilder.setLength(0);
        findState.clazz = null;
        findState.skipSuperClasses = false;
        findState.subscriberInfo = null;

        // push in the pool
        synchronized (findStatePool) {
            // When all slots are taken, the state is not pooled and is left for garbage
            // collection.
            for (int i = 0; i < POOL_SIZE; i++) {
                if (findStatePool[i] == null) {
                    findStatePool[i] = findState;
                    break;
                }
            }
        }

        return subscriberMethods;
    }

    /**
     * These are the JVM access flag values for bridge and synthetic methods. Modifier has no
     * public constants for them.
     */
    private static final int BRIDGE = 0x40;
    private static final int SYNTHETIC = 0x1000;
    /**
     * This has the same value as Modifier.PUBLIC.
     */
    private static final int ACC_PUBLIC = 1;
    private static final int MODIFIERS_IGNORE = Modifier.ABSTRACT | Modifier.STATIC | BRIDGE | SYNTHETIC;
    private static final int POOL_SIZE = 4;
    public static final FindState[] findStatePool = new FindState[POOL_SIZE];
    /*
     * Subscriber methods per subscriber class.
     */
    public static final Map<Class<?>, List<SubscriberMethod>> methodCache = new ConcurrentHashMap<>();
}
