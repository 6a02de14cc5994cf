/*
 * Shows the device's image buckets as a grid on a swipe-to-exit screen. createContentView first
 * initialises the shared ImageRepository with the application context. It then loads the bucket
 * list and the placeholder bitmap, and only after that builds the grid, whose adapter wraps that
 * list. Taps on a bucket and on the close text go to their own listeners.
 */
package cn.zalvovo.joker.ui.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.zalvovo.joker.adapter.ImageBucketAdapter;
import cn.zalvovo.joker.entity.ImageBucket;
import cn.zalvovo.joker.manager.ImageRepository;
import cn.zalvovo.joker.ui.SwipeExitFragment;

import com.zazaj.joke.yingshitaici.R;

import java.util.List;

public class ImageAlbumFragment extends SwipeExitFragment {

    ImageBucketAdapter adapter;// 自定义的适配器

    List<ImageBucket> buckets;// 封装图片数据

    /**
     * Static, so the decoded bitmap outlives this fragment and is replaced each time loadBuckets
     * runs.
     */
    public static Bitmap placeholderBitmap;// icon_addpic_unfocused资源图片

    GridView gridView;

    ImageRepository imageManager;


    /**
     * buckets must already be loaded, since the adapter is built from that list.
     */
    private void initViews(View rootView) {
        this.gridView = (GridView) rootView.findViewById(R.id.gridview);
        // 将数据绑定到适配器修改界面
        adapter= new ImageBucketAdapter(buckets);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(
                new AlbumBucketClickListener(this));
        TextView closeText = (TextView) rootView.findViewById(R.id.tv_close_album);
        closeText.setOnClickListener(new BackClickListener(this));
    }


    private void loadBuckets() {
        this.buckets = imageManager.getBuckets(false);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_addpic_unfocused);
    }


     @Override
     protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflated with a null root, so layout parameters from the container are not applied to
         // the root view.
         View root = inflater.inflate(R.layout.fragment_image_bucket, null);
         imageManager = ImageRepository.getInstance();
         // The repository must be initialised before loadBuckets reads buckets from it, and
         // initViews must follow loadBuckets, so these calls cannot be reordered.
         imageManager.init(getActivity().getApplicationContext());
         loadBuckets();
         initViews(root);
         return root;
     }

     @Override
     protected String getTitle() {
         return getString(R.string.album);
     }


 }
