package android.support.v7.cardview;

public final class R {

    /**
     * Resource ids for the card view's colors; values are fixed integers, so code should refer to them
     * by field name rather than by number.
     */
    public static final class color {
        public static final int cardview_dark_background = 2131296261;
        public static final int cardview_light_background = 2131296262;
        public static final int cardview_shadow_end_color = 2131296263;
        public static final int cardview_shadow_start_color = 2131296264;
    }

    /**
     * Dimension resource ids for the card view's inset shadow, elevation and radius.
     */
    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131166287;
        public static final int cardview_default_elevation = 2131166288;
        public static final int cardview_default_radius = 2131166289;
    }

    /**
     * Style resource ids for the card view's base, dark and light variants.
     */
    public static final class style {
        public static final int CardView = 2131492867;
        public static final int CardView_Dark = 2131492868;
        public static final int CardView_Light = 2131492869;
    }
}
