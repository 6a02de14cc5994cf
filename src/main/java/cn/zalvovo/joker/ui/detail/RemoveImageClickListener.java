/*
 * Removes one picture from the publish grid when its delete icon is tapped. Unless the picture's
 * bucket id equals its own id, it first toggles the picture's selection in ImageRepository. It
 * then removes the item and refreshes the fragment's buttons.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

import com.zazaj.joke.yingshitaici.R;

import cn.zalvovo.joker.entity.ImageItem;
import cn.zalvovo.joker.manager.ImageRepository;

class RemoveImageClickListener implements View.OnClickListener {

	private ImageItem entity;
	final PublishedGridAdapter adapter;

	public RemoveImageClickListener(PublishedGridAdapter adapter, ImageItem entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete_image:
			if (!entity.bucketId.equals(entity.id)) {
				ImageRepository.getInstance().toggleSelect(entity.bucketId, entity.id);
			}
			adapter.fragment.adapter.removeItem(entity);
			adapter.fragment.refreshButtons();
			break;
		default:
			break;
		}
	}
}
