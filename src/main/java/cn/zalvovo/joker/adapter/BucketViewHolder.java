/*
 * Holds the four views of an ImageBucketAdapter row; the adapter fills the fields and stores the
 * holder as the row's tag for reuse.
 */
package cn.zalvovo.joker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
    ImageView image;
    ImageView selected;
    TextView name;
    TextView count;
    final ImageBucketAdapter adapter;

    BucketViewHolder(ImageBucketAdapter adapter) {
        this.adapter = adapter;
    }
}
