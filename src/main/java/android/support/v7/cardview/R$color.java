package android.support.v7.cardview;

/**
 * Resource ids for the card view's colors; values are fixed integers, so code should refer to them
 * by field name rather than by number.
 */
public final class R$color {
    public static final int cardview_dark_background = 2131296261;
    public static final int cardview_light_background = 2131296262;
    public static final int cardview_shadow_end_color = 2131296263;
    public static final int cardview_shadow_start_color = 2131296264;
}
