/*
 * Shows image buckets as rows with the bucket name, its image count and a thumbnail of its first
 * image. getView reuses a BucketViewHolder from the row's tag, tags the thumbnail view with that
 * image's filePath, and asks a per-adapter BitmapCache to load the thumbnail; BucketImageCallback
 * then applies the bitmap only if the tag still matches.
 */
package cn.zalvovo.joker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.joker.entity.ImageBucket;
import cn.zalvovo.joker.ui.BitmapCache;
import cn.zalvovo.joker.ui.ImageLoadListener;

import com.zazaj.joke.yingshitaici.R;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();

    List<ImageBucket> buckets;

    BitmapCache imageCache;

    ImageLoadListener imageCallback = new BucketImageCallback(this);

    public ImageBucketAdapter(List<ImageBucket> buckets) {
        this.buckets = buckets;
        this.imageCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder holder;
        if (convertView == null) {
            holder = new BucketViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.item_image_bucket, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.count = (TextView) convertView.findViewById(R.id.count);

            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }
        ImageBucket bucket = buckets.get(position);
        // Concatenating with an empty string passes a String, so setText does not treat the count
        // as a resource id.
        holder.count.setText("" + bucket.count);
        holder.name.setText(bucket.name);
        // The selection mark is never shown in the bucket list.
        holder.selected.setVisibility(View.GONE);
        if (bucket.images != null && bucket.images.size() > 0) {
            String targetKey = bucket.images.get(0).thumbnailPath;
            String relatedItemKey = bucket.images.get(0).filePath;
            // The tag is set before display so a bitmap arriving for this row can be matched
            // against it.
            holder.image.setTag(relatedItemKey);
            imageCache.display(holder.image, targetKey, relatedItemKey, imageCallback);
        } else {
            // Empty bucket: clear the image so a recycled row does not keep another bucket's
            // thumbnail.
            holder.image.setImageBitmap(null);
        }
        return convertView;
    }

}
