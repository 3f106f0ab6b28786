package util;

import android.os.CountDownTimer;

/**
 * A countdown that reports each tick and its end to a listener, and says whether it is running
 * ("held": started and neither finished nor cancelled).
 */
public class CountdownTimer {

    public interface Listener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long millisInFuture;
    private final long intervalMillis;
    private final Listener listener;
    private CountDownTimer timer;
    private boolean held;

    public CountdownTimer(long millisInFuture, long intervalMillis, Listener listener) {
        this.millisInFuture = millisInFuture;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    /** Starts from the full length again; a countdown already running is dropped. */
    public synchronized void start() {
        cancel();
        held = true;
        timer = new CountDownTimer(millisInFuture, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                held = false;
                listener.onFinish();
            }
        };
        timer.start();
    }

    public synchronized void cancel() {
        held = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized boolean isHeld() {
        return held;
    }
}
