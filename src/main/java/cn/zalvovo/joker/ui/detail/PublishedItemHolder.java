package cn.zalvovo.joker.ui.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zalvovo.joker.JokerApplication;
import cn.zalvovo.joker.entity.ImageItem;
import cn.zalvovo.joker.util.ScreenUtils;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.bitmap.BitmapUtils;

/**
 * Holds the views of one grid cell and binds either the placeholder or a picked image into them.
 */
public class PublishedItemHolder {

	private ImageView deleteView;
	ImageView imageView;
	RelativeLayout container;

	final PublishedGridAdapter adapter;

	public PublishedItemHolder(PublishedGridAdapter adapter, View itemView) {
		super();
		this.adapter = adapter;
		imageView = (ImageView) itemView.findViewById(R.id.item_grida_image);
		deleteView = (ImageView) itemView.findViewById(R.id.iv_delete_image);
		container = (RelativeLayout) itemView.findViewById(R.id.rl_image);

		// Posting defers the resize until the view is attached, since layout params are applied
		// after inflation.
		itemView.post(new ItemSizeRunnable(this, adapter, JokerApplication.screenWidth));
	}

	/**
	 * A new delete listener is made on every bind, because recycled cells move between entries.
	 */
	public void bind(ImageItem entity, int size) {
		deleteView.setOnClickListener(new RemoveImageClickListener(adapter, entity));
		if (entity.bucketId == null) {
			// placeholder entry: shows the add-picture icon, hidden once the list holds 7 entries
			imageView.setImageBitmap(BitmapFactory.decodeResource(adapter.fragment.getResources(),
					R.drawable.icon_addpic_unfocused));
			deleteView.setVisibility(View.GONE);
			// Seven entries means six images plus the placeholder, so the add cell is hidden at
			// that count, and shown again once a picture is removed.
			container.setVisibility(size == 7 ? View.GONE : View.VISIBLE);
		} else {
			// Decodes with a bound of 480dp on each side to limit bitmap memory on large photos.
			Bitmap bitmap = BitmapUtils.decodeFile(entity.filePath,
					ScreenUtils.dip2px(adapter.fragment.getActivity(), 480.0F),
					ScreenUtils.dip2px(adapter.fragment.getActivity(), 480.0F));
			imageView.setImageBitmap(bitmap);
			container.setVisibility(View.VISIBLE);
			deleteView.setVisibility(View.VISIBLE);
		}
	}

}
