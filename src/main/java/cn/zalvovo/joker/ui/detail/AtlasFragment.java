/*
 * Shows a post's pictures as a swipeable full-screen gallery. onCreate reads the Show and the
 * start position from the arguments. onCreateView then builds one page view for each picture URL
 * up front and hands them to AtlasPagerAdapter, which loads each image only when its page is
 * instantiated. A GalleryIndicator follows the selected page through AtlasPageChangeListener, and
 * tapping a photo leaves the screen.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.falcon.photogallery.OnPhotoTapListener;
import cn.falcon.photogallery.PhotoView;
import cn.zalvovo.joker.banner.GalleryIndicator;
import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.ui.BaseFragment;

import com.zazaj.joke.yingshitaici.R;

import java.util.ArrayList;
import java.util.List;

public class AtlasFragment extends BaseFragment {

    private Show show;
    private int position;

    private void setupPager(LayoutInflater inflater, View view) {
        String[] picUrls = show.picUrls;
        // With no URLs the pager gets no adapter and the gallery stays empty.
        if (picUrls != null) {
            ViewPager pager = (ViewPager) view.findViewById(R.id.image_detail_pager);
            List<View> views = new ArrayList<View>();
            for (String url : picUrls) {
                View pageLayout = inflater.inflate(R.layout.atlas_pageadapter, null);
                PhotoView image = (PhotoView) pageLayout.findViewById(R.id.atlas_detail_image);
                ViewGroup loadingState = (ViewGroup) pageLayout.findViewById(R.id.atlas_loading_rl);
                // The page keeps its URL in its tag so the adapter can load it later. The loading
                // overlay goes on the image's tag under R.id.tag so AtlasImageListener can find it
                // and hide it.
                pageLayout.setTag(url);
                image.setTag(R.id.tag, loadingState);
                views.add(pageLayout);
            }
            GalleryIndicator indicator = (GalleryIndicator) view.findViewById(R.id.indicator);
            indicator.setCount(picUrls.length);
            indicator.setSelection(position);
            pager.setOnPageChangeListener(new AtlasPageChangeListener(this, indicator));
            pager.setAdapter(new AtlasPagerAdapter(views, createTapListener()));
            // The start page is set after the adapter is attached, so that the position refers to
            // pages that exist.
            pager.setCurrentItem(position);
        }
    }

    private OnPhotoTapListener createTapListener() {
        return new AtlasTapListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_atlas, null);
        setupPager(inflater, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            show = data.getParcelable("bundle_show_bean");
            // If the arguments have no position, getInt returns 0 and the gallery opens on the
            // first picture.
            position = data.getInt("position");
        }
    }
}
