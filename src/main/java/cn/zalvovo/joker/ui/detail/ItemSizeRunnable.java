package cn.zalvovo.joker.ui.detail;

import android.widget.RelativeLayout;

/**
 * Sizes a grid cell from the given width once its view has been posted.
 */
class ItemSizeRunnable implements Runnable {

	final PublishedItemHolder holder;
	final PublishedGridAdapter adapter;
	final int itemSize;

	ItemSizeRunnable(PublishedItemHolder holder, PublishedGridAdapter adapter, int itemSize) {
		this.holder = holder;
		this.adapter = adapter;
		this.itemSize = itemSize;
	}

	@Override
	public void run() {
		// each cell takes a third of the given width
		holder.container.setLayoutParams(new RelativeLayout.LayoutParams(itemSize / 3, itemSize / 3));
		// The image is 30 pixels smaller than its container on each axis. For example, a width of
		// 1080 gives a 360 container and a 330 image.
		holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemSize / 3 - 30, itemSize / 3 - 30));
	}
}
