package util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import requests.DeviceRequestFactory;

/**
 * The app's event bus. Each posted event reaches the subscribers registered for its type (public
 * methods marked with com.squareup.otto.Subscribe), always on the main thread.
 */
public final class EventBus {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);
    private static final Set<Object> REGISTERED =
            Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private static Handler mainHandler;
    private static DeviceRequestFactory factory;

    private EventBus() {
    }

    public static void register(Object subscriber) {
        if (REGISTERED.add(subscriber)) {
            BUS.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (REGISTERED.remove(subscriber)) {
            BUS.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BUS.post(event);
        } else {
            main().post(() -> BUS.post(event));
        }
    }

    public static void postDelayed(Object event, long delayMillis) {
        main().postDelayed(() -> BUS.post(event), delayMillis);
    }

    /** Installs the handler of device requests posted on the bus, replacing any earlier one. */
    public static void setFactory(DeviceRequestFactory deviceRequestFactory) {
        if (factory != null) {
            unregister(factory);
        }
        factory = deviceRequestFactory;
        register(deviceRequestFactory);
    }

    private static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
