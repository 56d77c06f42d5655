package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for AndroidEventBus (org.simple.eventbus), not served by a registry: a tag-based event
 * bus. {@link #register} records the {@link Subscriber} methods of an object (its class and its
 * superclasses); {@link #post(Object, String)} calls each registered method whose tag equals the
 * given tag and whose parameter type accepts the event, on the thread its {@link ThreadMode} names.
 * An untagged post goes to the methods without a tag.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    /** Registered objects (by identity) and their subscriber methods. */
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    /** Subscriber methods found per class, so a class is scanned once. */
    private final Map<Class<?>, List<Method>> methodCache = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "EventBus-async");
        thread.setDaemon(true);
        return thread;
    });

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers an object that has subscriber methods; registering it again changes nothing. */
    public void register(Object subscriber) {
        List<Method> methods = findMethods(subscriber.getClass());
        if (methods.isEmpty()) {
            return;
        }
        synchronized (subscribers) {
            // Held by a strong reference until unregister, unlike AndroidEventBus, which keeps
            // subscribers through weak references.
            subscribers.put(subscriber, methods);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        synchronized (subscribers) {
            return subscribers.containsKey(subscriber);
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        String postTag = tag == null ? DEFAULT_TAG : tag;
        List<Object> targets = new ArrayList<>();
        List<Method> targetMethods = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getAnnotation(Subscriber.class).tag().equals(postTag)
                            && method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(entry.getKey());
                        targetMethods.add(method);
                    }
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            deliver(targets.get(i), targetMethods.get(i), event);
        }
    }

    /** Forgets the methods found per class; registrations stay. */
    public void clear() {
        methodCache.clear();
    }

    private void deliver(Object subscriber, Method method, Object event) {
        switch (method.getAnnotation(Subscriber.class).mode()) {
            case POST:
                invoke(subscriber, method, event);
                break;
            case ASYNC:
                asyncExecutor.execute(() -> invokeIfRegistered(subscriber, method, event));
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    invoke(subscriber, method, event);
                } else {
                    mainHandler.post(() -> invokeIfRegistered(subscriber, method, event));
                }
                break;
        }
    }

    /** A queued delivery is dropped when the subscriber unregistered in the meantime. */
    private void invokeIfRegistered(Object subscriber, Method method, Object event) {
        if (isRegistered(subscriber)) {
            invoke(subscriber, method, event);
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            // An exception from the subscriber method is rethrown, unwrapped, to post's caller or
            // on the main looper or executor thread, whereas AndroidEventBus's handler catches and
            // prints it.
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Method> findMethods(Class<?> type) {
        List<Method> cached = methodCache.get(type);
        if (cached != null) {
            return cached;
        }
        List<Method> methods = new ArrayList<>();
        // a method overridden in a subclass is taken once, from the subclass
        Set<String> signatures = new HashSet<>();
        for (Class<?> c = type; c != null && !isPlatformClass(c.getName()); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1
                        && signatures.add(method.getName() + method.getParameterTypes()[0].getName())) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        methodCache.put(type, methods);
        return methods;
    }

    private static boolean isPlatformClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }
}
