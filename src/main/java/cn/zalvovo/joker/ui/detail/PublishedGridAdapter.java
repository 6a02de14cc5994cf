/*
 * Backs the grid of pictures chosen for a new post. The list starts with one empty ImageItem,
 * which PublishedItemHolder shows as the add-picture cell. New pictures go in front of it through
 * addItemFirst. Each cell is bound together with the current list size, so the holder can hide the
 * add cell when the grid is full.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zazaj.joke.yingshitaici.R;

import cn.zalvovo.joker.entity.ImageItem;

import java.util.ArrayList;

public class PublishedGridAdapter extends BaseAdapter {
	private ArrayList<ImageItem> items = new ArrayList<ImageItem>();

	final PublishFragment fragment;

	private int selectedIndex = -1;

	public PublishedGridAdapter(PublishFragment fragment) {
		super();
		this.fragment = fragment;
		ImageItem add = new ImageItem();
		items.add(add);
	}

	public ImageItem getEntity(int position) {
		return items.get(position);
	}

	public ArrayList<ImageItem> getItems() {
		return items;
	}

	public void addItemFirst(ImageItem entity) {
		// Inserting at index 0 keeps the entry added in the constructor at the end of the list.
		items.add(0, entity);
		notifyDataSetChanged();
	}

	public void setItems(ArrayList<ImageItem> items) {
		// This list replaces the current one completely, so an add cell appears only if the new
		// list contains such an entry.
		this.items = items;
		notifyDataSetChanged();
	}

	public void removeItem(ImageItem entity) {
		// Matching uses equals, and remove takes out the first item equal to the entity.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).equals(entity)) {
				items.remove(entity);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublishedItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_published_grida, null);
			holder = new PublishedItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PublishedItemHolder) convertView.getTag();
		}
		// The size passed on includes the placeholder, which the holder needs for its full-grid
		// check.
		holder.bind(getEntity(position), items.size());
		return convertView;
	}

}
