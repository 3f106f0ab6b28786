package interpolator;

import android.view.animation.Interpolator;

/**
 * Overshoots the end value and swings around it with shrinking swings before it settles: the
 * amplitude sets how fast the swings die out (smaller settles sooner), the frequency how many
 * swings there are.
 */
public class ElasticInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public ElasticInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
