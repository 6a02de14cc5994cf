// Stand-in for android.support.v7.widget.CardView (cardview-v7, not served here): a FrameLayout drawn
// as a white card with rounded corners and a little elevation.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    /**
     * Ignores the card attributes in attrs, which CardView applies.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(2 * density);
        setBackground(card);
        setElevation(2 * density);
    }
}
