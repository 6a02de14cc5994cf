/*
 * Handles a tap on an ImageGridAdapter cell, toggling the item's selection while keeping the
 * shared selectedImages list at no more than seven entries. Each change updates the cell's check
 * icon and label background, the list, the adapter's filePath-keyed selectedMap and the optional
 * SelectionListener. A tap on an unselected image when the list is full instead sends message 0 to
 * the adapter's handler.
 */
package cn.zalvovo.joker.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import cn.zalvovo.joker.entity.ImageItem;

import com.zazaj.joke.yingshitaici.R;

class GridItemClickListener implements View.OnClickListener {

    final ImageGridAdapter adapter;
    final int position;
    final ImageItem image;
    final GridViewHolder holder;

    GridItemClickListener(ImageGridAdapter adapter, int position, ImageItem image,
                          GridViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {

        String filePath = adapter.images.get(position).filePath;

        // Below seven a tap can always toggle; e.g. with six selected, selecting one more makes
        // seven and reports 6, since the listener receives the size minus one.
        if (adapter.selectedImages.size() < 7) {
            image.selected = !image.selected;
            if (image.selected == true) {
                holder.selected.setImageResource(R.drawable.icon_data_select);
                holder.name.setBackgroundResource(R.drawable.bgd_relatly_line);
                // New selections go to the front of the list.
                adapter.selectedImages.add(0, image);
                if (adapter.selectionListener != null) {
                    adapter.selectionListener.onSelectionChanged(
                            adapter.selectedImages.size() - 1);
                }
                adapter.getSelectedMap().put(filePath, image);
            } else if (image.selected == false) {
                holder.selected.setImageResource(-1);
                holder.name.setBackgroundColor(Color.TRANSPARENT);
                adapter.selectedImages.remove(image);
                if (adapter.selectionListener != null) {
                    adapter.selectionListener.onSelectionChanged(adapter.selectedImages.size() - 1);
                }
                adapter.getSelectedMap().remove(filePath);
            }
        } else if (adapter.selectedImages.size() > 6) {
            if (image.selected == true) {
                // selected is true in this branch, so this sets it to false.
                image.selected = !image.selected ? true : false;
                holder.selected.setImageResource(-1);
                holder.name.setBackgroundColor(Color.TRANSPARENT);
                if (adapter.selectionListener != null) {
                    // Reported before the removal, so size minus two equals the post-removal size
                    // minus one that the other branches report.
                    adapter.selectionListener.onSelectionChanged(adapter.selectedImages.size() - 2);
                }
                adapter.selectedImages.remove(image);
                adapter.getSelectedMap().remove(filePath);
            } else {
                Message.obtain(adapter.handler, 0).sendToTarget();
            }
        }
    }
}
