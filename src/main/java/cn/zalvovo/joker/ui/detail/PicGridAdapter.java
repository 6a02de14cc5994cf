/*
 * Supplies a post's picture URLs to the waterfall grid on the detail screen. It shows at most the
 * first six, and binds each cell through a PicGridViewHolder that is stored in, and reused from,
 * the cell's view tag.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zazaj.joke.yingshitaici.R;

import cn.zalvovo.joker.adapter.ListDataAdapter;

class PicGridAdapter extends ListDataAdapter {

    private String[] picUrls;

    public PicGridAdapter(String[] picUrls) {
        this.picUrls = picUrls;
    }

    public String getPicUrl(int position) {
        return picUrls[position];
    }

    @Override
    public int getCount() {
        int count = 0;
        if (picUrls != null) {
            // Caps the count at six. For example, 9 URLs give 6 cells, 4 URLs give 4 cells, and a
            // null array gives 0.
            count = picUrls.length > 6 ? 6 : picUrls.length;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getPicUrl(position);
    }

    @Override
    public long getItemId(int position) {
        // Each item's id equals its position. WaterfallItemClickListener passes this id on as the
        // start page of the gallery.
        return position;
    }


    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        String pic = getPicUrl(position);
        PicGridViewHolder holder;
        // A newly inflated cell gets a new holder stored in its tag; a recycled cell reuses the
        // holder it already has.
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_pic_item, null);
            holder = new PicGridViewHolder(this, contentView);
            contentView.setTag(holder);
        } else {
            holder = (PicGridViewHolder) contentView.getTag();
        }
        holder.bind(pic);
        return contentView;
    }


}
