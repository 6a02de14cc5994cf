/*
 * Holds the image, check icon and label of an ImageGridAdapter cell, stored as the cell's tag for
 * reuse.
 */
package cn.zalvovo.joker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    ImageView image;
    ImageView selected;
    TextView name;

    final ImageGridAdapter adapter;

    GridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
