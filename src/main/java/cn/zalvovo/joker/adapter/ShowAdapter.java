/*
 * Lists Show items with a single picture layout and computes the column width that ShowViewHolder
 * uses to size each picture.
 */
package cn.zalvovo.joker.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.zalvovo.joker.entity.Show;

import com.zazaj.joke.yingshitaici.R;

import java.util.List;

public class ShowAdapter extends ListDataAdapter<Show> {

    /**
     * Divides the screen width in pixels by scaledDensity, adds 0.5, subtracts 4, truncates and
     * halves with integer division: 1080 pixels at 3.0 gives 360, then 356.5, 356 and 178.
     */
    int calculateItemWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        float screenWidthDp = dm.widthPixels / scale;
        return (int) ((screenWidthDp + 0.5f) - 4) / 2;
    }


    /**
     * A null or empty list leaves the items unchanged; the caller's list becomes the backing list,
     * so addShows appends into it.
     */
    public void setShows(List<Show> shows) {
        if (shows != null && shows.size() > 0) {
            this.items = shows;
            notifyDataSetChanged();
        }
    }

    public void addShows(List<Show> shows) {
        if (shows != null && shows.size() > 0) {
            this.items.addAll(shows);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Show show = getItem(position);
        ShowViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.show_pic_item, null);
            holder = new ShowViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShowViewHolder) convertView.getTag();
        }
        holder.bind(show, parent.getContext());
        return convertView;
    }
}
