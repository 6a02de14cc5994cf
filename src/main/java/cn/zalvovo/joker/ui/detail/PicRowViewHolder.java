/*
 * Caches a picture row's image view, found once by id, and hands URLs to ImageLoader to fill it;
 * it also keeps the adapter that created it.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;
import android.widget.ImageView;

import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

class PicRowViewHolder {

    final PicAdapter adapter;
    private ImageView image;

    public PicRowViewHolder(PicAdapter adapter ,View parentView){
        this.adapter = adapter;
        image = (ImageView) parentView.findViewById(R.id.iv_show);
    }

    public void loadImage(String url){
        ImageLoader.displayImage(image, url);
    }
}
