/*
 * Each method drives a view through its ViewPropertyAnimator, an ObjectAnimator or a
 * ValueAnimator, and returns at once on a null view. The fade and slide methods, except fadeAlpha,
 * cancel the view's running property animation first, so a new call replaces an earlier one
 * instead of fighting it. Slides measure the view with the private height helper when it has not
 * been laid out. The height animations write the layout params on every frame and leave
 * WRAP_CONTENT behind when they finish. The short-named overloads only fill in zero delay or no
 * callback.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * View animations shared by the screens. Durations and delays are in milliseconds; "tension" is
 * the overshoot/anticipation of the slide (0 gives none).
 */
public final class AnimationHelper {

    /** Called once an animation has run to its end. */
    public interface EndCallback {
        void onComplete();
    }

    private AnimationHelper() {
    }

    /**
     * Adapts the callback to the Runnable that withEndAction takes. A null callback gives a null
     * end action, so nothing runs at the end.
     */
    private static Runnable end(final EndCallback callback) {
        return callback == null ? null : callback::onComplete;
    }

    /** Makes the view visible and fades it from transparent to opaque. */
    public static void fadeIn(View view, long duration) {
        fadeInDelayed(view, duration, 0);
    }

    public static void fadeInDelayed(final View view, long duration, long delay) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // Alpha drops to zero before the view is made visible, so it never shows for a frame at
        // its old opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // The start delay is set on every call because the view's animator keeps the delay from
        // its previous use.
        view.animate().alpha(1f).setDuration(duration).setStartDelay(delay).withEndAction(null).start();
    }

    /** Fades the view out, then removes it from the layout. */
    public static void fadeOut(final View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // withEndAction runs only when the fade ends normally. A fadeIn that cancels it midway
        // therefore leaves the view visible rather than GONE.
        view.animate().alpha(0f).setDuration(duration).setStartDelay(0)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    public static void fadeAlpha(View view, float from, float to, long duration) {
        if (view == null) {
            return;
        }
        // There is no cancel here: the view jumps to the from value and then animates to the to
        // value.
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(duration).setStartDelay(0).start();
    }

    /** Fades in over [duration] after waiting [delay]. */
    public static void animateWithDelay(View view, long duration, long delay) {
        fadeInDelayed(view, duration, delay);
    }

    public static void showDelayed(final View view, long delay) {
        if (view != null) {
            // Each call posts its own runnable and nothing here removes it, so pending show and
            // hide calls all run, in the order their delays expire.
            view.postDelayed(() -> view.setVisibility(View.VISIBLE), delay);
        }
    }

    public static void hideDelayed(final View view, long delay) {
        if (view != null) {
            view.postDelayed(() -> view.setVisibility(View.GONE), delay);
        }
    }

    /** Slides the view down into place from one height above, overshooting by [tension]. */
    public static void slideDownOvershoot(View view, long duration, float tension) {
        slideDownOvershootWithCallback(view, duration, tension, 0, null);
    }

    public static void slideDownOvershootDelayed(View view, long duration, float tension, long delay) {
        slideDownOvershootWithCallback(view, duration, tension, delay, null);
    }

    public static void slideDownOvershootWithCallback(View view, long duration, float tension, long delay,
                                                      EndCallback callback) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // The view starts one full height above its place. A 120 px banner, for example, starts at
        // translationY -120 and moves to 0, passing 0 by an amount that grows with tension before
        // it settles.
        view.setTranslationY(-height(view));
        view.animate().translationY(0f).setInterpolator(new OvershootInterpolator(tension))
                .setDuration(duration).setStartDelay(delay).withEndAction(end(callback)).start();
    }

    /** Slides the view up by its height, pulling back first by [tension]. */
    public static void slideUpAnticipate(View view, long duration, float tension) {
        slideUpAnticipateWithCallback(view, duration, tension, 0, null);
    }

    public static void slideUpAnticipateDelayed(View view, long duration, float tension, long delay) {
        slideUpAnticipateWithCallback(view, duration, tension, delay, null);
    }

    public static void slideUpAnticipateWithCallback(View view, long duration, float tension, long delay,
                                                     EndCallback callback) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // The view stays VISIBLE and is left offset by its height. A later slideDown sets the
        // start position again.
        view.animate().translationY(-height(view)).setInterpolator(new AnticipateInterpolator(tension))
                .setDuration(duration).setStartDelay(delay).withEndAction(end(callback)).start();
    }

    /** Slides the view up while fading it out. */
    public static void fadeSlideOut(View view, long duration, long delay) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        // The view ends at alpha 0 but stays VISIBLE and keeps its place in the layout.
        view.animate().alpha(0f).translationY(-height(view)).setDuration(duration).setStartDelay(delay)
                .withEndAction(null).start();
    }

    private static float height(View view) {
        int height = view.getHeight();
        // getHeight is 0 before the first layout, so the view is measured unconstrained and its
        // wanted height is used instead.
        if (height == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height = view.getMeasuredHeight();
        }
        return height;
    }

    /**
     * Moves the view back and forth by [distance] (pixels) without end: along x when [horizontal],
     * else along y.
     */
    public static void startBounce(View view, boolean horizontal, float distance, long duration) {
        if (view == null) {
            return;
        }
        // With REVERSE and INFINITE repeats, a distance of 10 and a duration of 500 move the view
        // 0→10→0 every 1000 ms until it is cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, horizontal ? View.TRANSLATION_X : View.TRANSLATION_Y,
                0f, distance);
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // Ties the loop to the window: detaching cancels it and reattaching restarts it. Each call
        // adds another animator and another listener.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!animator.isStarted()) {
                    animator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
    }

    public static void startBounce(View view, boolean horizontal, int distance, long duration) {
        startBounce(view, horizontal, (float) distance, duration);
    }

    /** Animates a view's fill colour (its setFillColor, as on the app's circle views). */
    public static void animateBackgroundColor(View view, int fromColor, int toColor, long duration) {
        if (view == null) {
            return;
        }
        // The "fillColor" property is set through the view's setFillColor. ofArgb blends the
        // colour channels separately, where a plain int animation would pass through unrelated
        // colours.
        ObjectAnimator animator = ObjectAnimator.ofArgb(view, "fillColor", fromColor, toColor);
        animator.setDuration(duration);
        animator.start();
    }

    /** Grows the view from no height to its natural height. */
    public static void expandHeight(final View view, Activity activity, long duration) {
        if (view == null) {
            return;
        }
        // The view is measured at its real width so that wrapped content gets its true height.
        // That width is the view's own, else the window's decor width, else unconstrained.
        int width = view.getWidth() > 0 ? view.getWidth()
                : activity != null ? activity.getWindow().getDecorView().getWidth() : 0;
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int target = view.getMeasuredHeight();
        // The height is zeroed before the view is made visible, so it never appears at full size
        // before growing.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.addUpdateListener(a -> {
            view.getLayoutParams().height = (int) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Returning to WRAP_CONTENT lets the view resize later, instead of staying pinned
                // at the height measured at the start.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /** Shrinks the view to no height, then removes it from the layout. */
    public static void collapseHeight(final View view, Activity activity, long duration) {
        if (view == null) {
            return;
        }
        // Starts from the laid-out height. A view that has not been laid out yet reports 0, so it
        // collapses at once.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.addUpdateListener(a -> {
            view.getLayoutParams().height = (int) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After hiding the view, its height is reset to WRAP_CONTENT so that a later
                // expand or show starts from its natural size.
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    public static void expand(View view, Activity activity, long duration) {
        expandHeight(view, activity, duration);
    }

    public static void collapse(View view, Activity activity, long duration) {
        collapseHeight(view, activity, duration);
    }
}
