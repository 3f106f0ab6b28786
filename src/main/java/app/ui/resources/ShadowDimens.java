/*
 * Final class holding two fixed static int constants, above_shadow and below_shadow.
 */
package app.ui.resources;

public final class ShadowDimens {
    public static final int above_shadow = 2131230816;
    public static final int below_shadow = 2131230827;

}
