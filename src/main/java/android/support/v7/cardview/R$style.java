package android.support.v7.cardview;

/**
 * Style resource ids for the card view's base, dark and light variants.
 */
public final class R$style {
    public static final int CardView = 2131492867;
    public static final int CardView_Dark = 2131492868;
    public static final int CardView_Light = 2131492869;
}
