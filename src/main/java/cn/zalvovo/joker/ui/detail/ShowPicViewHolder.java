/*
 * Holds one picture row's image view, looked up once by id, and fills it from a URL through
 * ImageLoader; the owning adapter is kept as well.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;
import android.widget.ImageView;

import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

class ShowPicViewHolder {

    final ShowPicAdapter adapter;
    private ImageView image;

    public ShowPicViewHolder(ShowPicAdapter adapter , View parentView){
        this.adapter = adapter;
        image = (ImageView) parentView.findViewById(R.id.iv_show);
    }

    public void loadImage(String url){
        ImageLoader.displayImage(image, url);
    }
}
