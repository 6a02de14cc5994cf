/*
 * Opens the photo grid for the album bucket that was tapped. It adds that bucket's image list to
 * the album fragment's own arguments under "imagelist", then starts ImageGridFragment with that
 * bundle.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AlbumBucketClickListener implements AdapterView.OnItemClickListener {

	final ImageAlbumFragment fragment;

	AlbumBucketClickListener(ImageAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The album screen's arguments bundle is reused here, so the grid also gets everything the
		// album screen was given.
		Bundle bundle = fragment.getArguments();
		bundle.putSerializable("imagelist", (Serializable) fragment.buckets.get(position).images);
		fragment.startFragment(new ImageGridFragment(), bundle, ImageGridFragment.class.getName(), "AlbumPhotosFragment");
	}
}
