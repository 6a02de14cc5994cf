/*
 * Holds the image view of one picture cell in the detail grid, and loads the given URL into it
 * each time the cell is bound.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;
import android.widget.ImageView;

import com.zazaj.joke.yingshitaici.R;

import cn.zalvovo.joker.manager.ImageLoader;

class PicGridViewHolder {

    private ImageView imageView;

    final PicGridAdapter adapter;

    public PicGridViewHolder(PicGridAdapter adapter, View itemView) {
        super();
        this.adapter = adapter;
        imageView = (ImageView) itemView.findViewById(R.id.iv_show);
    }

    public void bind(String url) {

        ImageLoader.loadImage(imageView, url);
    }
}
