/*
 * Works like PicAdapter but builds rows with ShowPicViewHolder and is used by
 * OwnTopicDetailFragment. It shows at most six URLs from an array held by reference, which must
 * not be null.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.adapter.ListDataAdapter;

import com.zazaj.joke.yingshitaici.R;

/** 加载图片的adapter*/
class ShowPicAdapter extends ListDataAdapter {

    private String[] picUrls;

    public ShowPicAdapter(String[] picUrls) { this.picUrls = picUrls;}

    public String getPic(int pos){
        return picUrls[pos];
    }

    /**
     * Capped at six: 8 URLs give 6 rows, 3 give 3.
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
        // GridItemClickListener forwards this position-based id as the picture index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ShowPicViewHolder holder = null;
        String picUrl = getPic(position);
        // A holder is inflated and tagged only for a fresh row; recycled rows already carry a
        // ShowPicViewHolder.
        if (null == convertView){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_pic_item, null);
            holder = new ShowPicViewHolder(this , view);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ShowPicViewHolder) view.getTag();
        }
        // Always reloaded, since a recycled row may still hold an earlier picture.
        holder.loadImage(picUrl);
        return view;
    }
}
