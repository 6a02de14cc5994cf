/*
 * Adapts a post's picture URLs to the waterfall list, capped at six rows, reusing rows through
 * PicRowViewHolder. The array is kept by reference and must not be null, since getCount reads its
 * length.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.adapter.ListDataAdapter;

import com.zazaj.joke.yingshitaici.R;

class PicAdapter extends ListDataAdapter {

    private String[] picUrls;

    public PicAdapter(String[] picUrls) { this.picUrls = picUrls;}

    public String getPic(int pos){
        return picUrls[pos];
    }

    /**
     * Capped at six: with 9 URLs the list shows 6; with 4 it shows 4.
     */
    @Override
    public int getCount() {
        // 最多显示6张图片
        return picUrls.length <= 6 ? picUrls.length : 6;
    }

    @Override
    public Object getItem(int position) {
        return getPic(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which ShowItemClickListener forwards as the picture index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        PicRowViewHolder holder = null;
        String picUrl = getPic(position);
        // A new row is inflated and its holder stored as the tag only when there is nothing to
        // recycle; a recycled row already carries a PicRowViewHolder.
        if (null == convertView){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_pic_item, null);
            holder = new PicRowViewHolder(this , view);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (PicRowViewHolder) view.getTag();
        }
        // Loaded on every call because a recycled row may still show an earlier picture.
        holder.loadImage(picUrl);
        return view;
    }
}
