/*
 * Supplies the atlas gallery's prebuilt page views to a ViewPager. Each page is added to the pager
 * when it is needed, and at that moment its image is loaded from the URL held in the page's tag.
 * AtlasImageListener hides the page's overlay once the image is in, and the same tap listener is
 * set on every photo.
 */
package cn.zalvovo.joker.ui.detail;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.falcon.photogallery.OnPhotoTapListener;
import cn.falcon.photogallery.PhotoView;
import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.image.loader.listener.ImageLoadListener;

import java.util.List;

class AtlasPagerAdapter extends PagerAdapter {
    public List<View> views;
    private OnPhotoTapListener tapListener;

    public AtlasPagerAdapter(List<View> views, OnPhotoTapListener tapListener) {
        this.views = views;
        this.tapListener = tapListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identities is
        // enough to match a key to its view.
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    private ImageLoadListener createImageListener() {
        return new AtlasImageListener(this);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The pages are created once and reused, so a page that the pager destroys and later needs
        // again is added back and its image is loaded again.
        ViewGroup layout = (ViewGroup) views.get(position);
        PhotoView image = (PhotoView) layout.findViewById(R.id.atlas_detail_image);

        ((ViewPager) container).addView(layout);
        String url = (String) layout.getTag();
        // A page with a null or empty URL is still shown but starts no load, so its overlay is
        // never hidden.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(image, url, createImageListener());
        }
        image.setOnPhotoTapListener(tapListener);

        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }
}
