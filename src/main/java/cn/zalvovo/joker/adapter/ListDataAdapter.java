/*
 * Base adapter holding the item list for the list adapters; subclasses supply getView and replace
 * or extend items, and getItem returns null for a position outside the list.
 */
package cn.zalvovo.joker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<T>();

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the ListView ask isEnabled for each position instead of assuming every row
        // is enabled.
        return false;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return (position >= 0 && position < getCount()) ?
                this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }
}
