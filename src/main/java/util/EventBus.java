/*
 * Keeps a static list of subscriber methods found by reflection and delivers each posted event to
 * the matching ones on the main thread. register scans the subscriber's class chain once, and
 * unregister drops every method of that object. post runs the handlers at once when called on the
 * main thread, or else queues them on a main-thread Handler that is created on first use.
 * setFactory keeps exactly one device-request subscriber registered at a time.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import requests.DeviceRequestFactory;

/**
 * The app's event bus. Each posted event reaches every registered subscriber method (public,
 * one parameter, annotated with com.squareup.otto.Subscribe, declared in the subscriber's class
 * or any of its superclasses) whose parameter type the event is an instance of, always on the
 * main thread.
 */
public final class EventBus {

    private static final List<Registration> HANDLERS = new ArrayList<>();
    private static Handler mainHandler;
    private static DeviceRequestFactory factory;

    private EventBus() {
    }

    private static final class Registration {
        final Object target;
        final Method method;
        final Class<?> eventType;

        Registration(Object target, Method method) {
            this.target = target;
            this.method = method;
            // register only admits one-parameter methods, so index 0 is always the event type.
            this.eventType = method.getParameterTypes()[0];
        }
    }

    public static void register(Object subscriber) {
        synchronized (HANDLERS) {
            for (Registration handler : HANDLERS) {
                // Matches by identity: registering the same object twice adds nothing, so it never
                // gets an event twice, while two equal but distinct objects both register.
                if (handler.target == subscriber) {
                    return;
                }
            }
            List<String> seen = new ArrayList<>();
            for (Class<?> type = subscriber.getClass(); type != null && type != Object.class;
                 type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    // The key is the name plus the parameter list, so a superclass method with the
                    // same signature as one already seen lower down is not added a second time.
                    String signature = method.getName() + Arrays.toString(method.getParameterTypes());
                    if (method.isAnnotationPresent(Subscribe.class)
                            && method.getParameterTypes().length == 1
                            && Modifier.isPublic(method.getModifiers())
                            && !seen.contains(signature)) {
                        // Invoked virtually, so an override below is what runs.
                        seen.add(signature);
                        HANDLERS.add(new Registration(subscriber, method));
                    }
                }
            }
        }
    }

    public static void unregister(Object subscriber) {
        synchronized (HANDLERS) {
            HANDLERS.removeIf(handler -> handler.target == subscriber);
        }
    }

    /** Whether subscriber is registered with a method that takes events of eventType. */
    public static boolean isSubscribed(Object subscriber, Class<?> eventType) {
        synchronized (HANDLERS) {
            for (Registration handler : HANDLERS) {
                // A handler taking a supertype counts: one declared for Object is subscribed to
                // every event type.
                if (handler.target == subscriber && handler.eventType.isAssignableFrom(eventType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void post(Object event) {
        // On the main thread the handlers finish before post returns; from any other thread they
        // run later, in the order the events were queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            main().post(() -> dispatch(event));
        }
    }

    public static void postDelayed(Object event, long delayMillis) {
        // Always queued, even from the main thread, so delivery never happens inside this call.
        main().postDelayed(() -> dispatch(event), delayMillis);
    }

    /** Installs the handler of device requests posted on the bus, replacing any earlier one. */
    public static void setFactory(DeviceRequestFactory deviceRequestFactory) {
        if (factory != null) {
            unregister(factory);
        }
        factory = deviceRequestFactory;
        register(deviceRequestFactory);
    }

    private static void dispatch(Object event) {
        // Matches are copied under the lock and invoked outside it, so a handler may register or
        // unregister without disturbing this loop; one removed mid-dispatch still gets this event.
        List<Registration> matching = new ArrayList<>();
        synchronized (HANDLERS) {
            for (Registration handler : HANDLERS) {
                if (handler.eventType.isInstance(event)) {
                    matching.add(handler);
                }
            }
        }
        for (Registration handler : matching) {
            try {
                handler.method.invoke(handler.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // A handler's exception is rethrown to the caller (or the main looper), and
                // handlers after it skip this event.
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
