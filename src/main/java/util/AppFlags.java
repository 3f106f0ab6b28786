package util;

/** App-wide switches. */
public final class AppFlags {

    /** When set, fragments of the stack use the slide-out-left animation for every transition. */
    public static boolean useSlideOutAnimation;

    private AppFlags() {
    }
}
