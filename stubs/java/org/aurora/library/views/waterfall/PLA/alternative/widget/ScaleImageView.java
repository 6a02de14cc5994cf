// Stand-in for org.aurora.library.views.waterfall.PLA.alternative.widget.ScaleImageView (outside
// library): an ImageView that keeps the aspect ratio of the width and height set on it.
package org.aurora.library.views.waterfall.PLA.alternative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

    private int imageWidth;
    private int imageHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int width) {
        imageWidth = width;
        requestLayout();
    }

    public void setImageHeight(int height) {
        imageHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (imageWidth > 0 && imageHeight > 0 && width > 0) {
            setMeasuredDimension(width, (int) ((long) width * imageHeight / imageWidth));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
