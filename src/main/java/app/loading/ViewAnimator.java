package app.loading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * A loading pulse: show makes a placeholder view fade between full and faint until hide stops it
 * and gives the view back its full opacity.
 */
public class ViewAnimator {

    private ObjectAnimator pulse;
    private View view;

    public void show(View view) {
        hide();
        this.view = view;
        pulse = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    public void hide() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        if (view != null) {
            view.setAlpha(1f);
            view = null;
        }
    }

    public boolean isShown() {
        return pulse != null;
    }
}
