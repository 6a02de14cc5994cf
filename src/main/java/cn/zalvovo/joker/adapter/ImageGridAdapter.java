/*
 * Shows a grid of ImageItems, each cell with a thumbnail, a check icon and a label whose look
 * follows the item's selected flag. GridItemClickListener keeps three selection records in step:
 * each item's flag, the selectedImages list shared with the caller, and a map from filePath to
 * item. Thumbnails load through a per-adapter BitmapCache, and GridImageCallback applies a result
 * only to a cell whose tag still holds that item's filePath.
 */
package cn.zalvovo.joker.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.joker.entity.ImageItem;
import cn.zalvovo.joker.ui.BitmapCache;
import cn.zalvovo.joker.ui.ImageLoadListener;

import com.zazaj.joke.yingshitaici.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {

    SelectionListener selectionListener = null;
    final String tag = getClass().getSimpleName();

    /**
     * Filled by copying the constructor argument, so later changes to the caller's list do not
     * reach the grid; selectedImages, by contrast, is the caller's own list.
     */
    List<ImageItem> images = new ArrayList<>();

    private Map<String, ImageItem> selectedMap = new HashMap<>();

    ImageLoadListener imageCallback = new GridImageCallback(this);
    BitmapCache imageCache;
    /**
     * Receives message 0 when a tap would go past the selection limit.
     */
    Handler handler;
    ArrayList<ImageItem> selectedImages;

    public ImageGridAdapter(List<ImageItem> images, Handler handler, ArrayList<ImageItem> selectedImages) {
        this.images.addAll(images);
        this.imageCache = new BitmapCache();
        this.handler = handler;
        this.selectedImages = selectedImages;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectionListener(SelectionListener selectedListener) {
        this.selectionListener = selectedListener;
    }

    public Map<String, ImageItem> getSelectedMap() {
        return this.selectedMap;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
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
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.item_image_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
            holder.name = (TextView) convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        final ImageItem item = images.get(position);

        // Tag before display, so GridImageCallback can reject a bitmap loaded for the cell's
        // previous item.
        holder.image.setTag(item.filePath);

        imageCache.display(holder.image, item.thumbnailPath, item.filePath, imageCallback);

        // Both branches reset the cell, so a recycled cell never keeps the previous item's
        // selection look.
        if (item.selected) {
            holder.selected.setImageResource(R.drawable.icon_data_select);
            holder.name.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selected.setImageResource(-1);
            holder.name.setBackgroundColor(Color.TRANSPARENT);
        }

        // Rebound each time so the listener refers to this position, item and holder rather than
        // those of an earlier use of the cell.
        holder.image.setOnClickListener(new GridItemClickListener(this, position, item, holder));

        return convertView;
    }
}
