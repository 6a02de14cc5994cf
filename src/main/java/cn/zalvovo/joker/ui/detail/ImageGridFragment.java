/*
 * Shows a grid of album images so the user can pick some. createContentView reads the full image
 * list from the "imagelist" argument and the preselected list from "image". initViews then wires
 * up the adapter, the done button and the close label. The package-private adapter and doneButton
 * fields are read by AlbumDoneListener, SelectCountListener and PhotoGridRedrawListener. Selection
 * changes reach the label through the adapter's SelectionListener, not through grid clicks.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.zalvovo.joker.adapter.ImageGridAdapter;
import cn.zalvovo.joker.entity.ImageItem;
import cn.zalvovo.joker.ui.SwipeExitFragment;
import cn.zalvovo.joker.manager.ImageRepository;

import com.zazaj.joke.yingshitaici.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示相册中的图片列表，用于选择图片.
 */
public class ImageGridFragment extends SwipeExitFragment {

    GridView gridView;
    ImageGridAdapter adapter;
    ImageRepository imageManager;
    List<ImageItem> imageList;
    Button doneButton;

    private void initViews(View root) {
        Bundle bundle = getArguments();
        // The "image" argument must be present: its size is used for the button label below.
        ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) bundle.getSerializable("image");
        gridView = (GridView) root.findViewById(R.id.gridview_grid);
        adapter = new ImageGridAdapter(imageList, handler, selectedImages);
        adapter.setSelectionListener(new SelectCountListener(this));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PhotoGridRedrawListener(this));

        doneButton = (Button) root.findViewById(R.id.bt);
        // The label starts at one less than the preselected list's size; for example, 3 items
        // passed in gives 完成(2). After that, SelectCountListener rewrites it with the adapter's
        // count.
        doneButton.setText("完成" + "(" + (selectedImages.size() - 1) + ")");
        doneButton.setOnClickListener(new AlbumDoneListener(this));
        ((TextView) root.findViewById(R.id.tv_close_album_photos))
                .setOnClickListener(new AlbumCloseListener(this));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.album);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_grid, null);
        // The repository is initialised with the application context rather than the activity.
        imageManager = ImageRepository.getInstance();
        imageManager.init(getActivity().getApplicationContext());
        // Read before initViews, because the adapter is built from this list.
        imageList = (List<ImageItem>) getArguments().getSerializable("imagelist");
        initViews(root);

        return root;
    }

    /**
     * This is a field initializer, so it already exists when createContentView passes it to the
     * adapter.
     */
    Handler handler = new AlbumHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
