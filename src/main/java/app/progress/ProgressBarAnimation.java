/*
 * Widens or narrows a view by rewriting its layout width on each animation frame, from the width
 * it has when the animation starts to a fixed target.
 */
package app.progress;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Grows or shrinks a progress bar view from its current width to a target width. */
public class ProgressBarAnimation extends Animation {

    private final View view;
    private final int targetWidth;
    private int startWidth;

    public ProgressBarAnimation(View view, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.startWidth = view.getWidth();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Reread here because the view may be laid out or resized after construction; a stale
        // width would make the bar jump.
        startWidth = view.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // From 100 to 300 at interpolatedTime 0.5 this gives 100 + 200 * 0.5 = 200.
        params.width = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        view.setLayoutParams(params);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
