/*
 * Handles taps on the publish screen's picture grid. It looks up the tapped entry in the owner's
 * image adapter, and only for the add-image slot does it open a photo picker popup tied to the
 * owner fragment and this grid.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.zalvovo.joker.entity.ImageItem;

/**
 * Opens the photo picker when the tapped slot is the add-image slot (no bucket id).
 */
class AddPictureClickListener implements AdapterView.OnItemClickListener {
    final PublishFragment owner;
    final GridView gridView;

    AddPictureClickListener(PublishFragment owner, GridView gridView) {
        this.owner = owner;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // The grid position indexes the adapter directly, so the adapter's order must match the
        // grid's cells.
        final ImageItem item = owner.imageAdapter.getEntity(pos);
        if (item.bucketId == null) {
            new PhotoPickerPopup(owner,adapterView.getContext(), gridView);
        }

    }
}
