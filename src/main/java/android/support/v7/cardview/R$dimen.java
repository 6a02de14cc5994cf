package android.support.v7.cardview;

/**
 * Dimension resource ids for the card view's inset shadow, elevation and radius.
 */
public final class R$dimen {
    public static final int cardview_compat_inset_shadow = 2131166287;
    public static final int cardview_default_elevation = 2131166288;
    public static final int cardview_default_radius = 2131166289;
}
