/*
 * Exercises the static EventBus under Robolectric: @Subscribe methods receive posted events until
 * their object unregisters, an object registered twice still receives each event once even when
 * its handler is inherited, and events posted from another thread or with a delay are delivered on
 * the main looper's thread.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class Ping {
    }

    public static class Listener {
        final List<Ping> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe
        public void onPing(Ping ping) {
            received.add(ping);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversToRegisteredSubscribersUntilTheyUnregister() {
        Listener listener = new Listener();
        EventBus.register(listener);
        Ping first = new Ping();
        EventBus.post(first);
        EventBus.unregister(listener);
        EventBus.post(new Ping());
        // Unregistering an object that is no longer registered must not throw, or this test fails.
        EventBus.unregister(listener);

        assertEquals(1, listener.received.size());
        assertSame(first, listener.received.get(0));
    }

    public static class SubListener extends Listener {
    }

    @Test
    public void subscribersDeclaredInASuperclassReceiveEventsOnce() {
        SubListener listener = new SubListener();
        EventBus.register(listener);
        EventBus.register(listener);
        EventBus.post(new Ping());
        EventBus.unregister(listener);

        assertEquals(1, listener.received.size());
    }

    @Test
    public void eventsFromOtherThreadsAndDelayedEventsArriveOnTheMainThread() throws Exception {
        Listener listener = new Listener();
        EventBus.register(listener);
        Thread worker = new Thread(() -> EventBus.post(new Ping()));
        worker.start();
        worker.join();
        EventBus.postDelayed(new Ping(), 10_000);
        // Idling runs only what is due now: the worker's post arrives, but the ping delayed by 10
        // 000 ms waits until the second idle moves the looper clock 10 s ahead.
        ShadowLooper.idleMainLooper();
        assertEquals(1, listener.received.size());

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(2, listener.received.size());
        assertSame(Looper.getMainLooper().getThread(), listener.threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), listener.threads.get(1));
        EventBus.unregister(listener);
    }
}
