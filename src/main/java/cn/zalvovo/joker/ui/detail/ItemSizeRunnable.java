/*
 * Runs after being posted to a grid cell's view, and gives the cell and its picture fixed square
 * sizes derived from the screen width it is given.
 */
package cn.zalvovo.joker.ui.detail;

import android.widget.RelativeLayout;

class ItemSizeRunnable implements Runnable {

	final PublishedItemHolder holder;
	final PublishedGridAdapter adapter;
	final int screenWidth;

	ItemSizeRunnable(PublishedItemHolder holder, PublishedGridAdapter adapter, int screenWidth) {
		this.holder = holder;
		this.adapter = adapter;
		this.screenWidth = screenWidth;
	}

	@Override
	public void run() {
		// each cell takes a third of the given width
		holder.container.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3));
		// The picture is 30 px smaller than its cell in both directions. For a width of 1080 the
		// cell is 360 by 360 and the picture 330 by 330.
		holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3 - 30, screenWidth / 3 - 30));
	}
}
