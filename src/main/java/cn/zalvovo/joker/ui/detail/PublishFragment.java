package cn.zalvovo.joker.ui.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.zalvovo.joker.api.ApiUrls;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.ImageItem;
import cn.zalvovo.joker.manager.ImageRepository;
import cn.zalvovo.joker.ui.BaseFragment;
import cn.zalvovo.joker.upload.Uploader;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Publish screen for a show (tag "PublishShowFragment"): a description and up to six pictures,
 * uploaded one at a time (action 1009, type 6), then published with 3010.
 */
public class PublishFragment extends BaseFragment {

    /**
     * Request code matched in onActivityResult; results for any other code are ignored there.
     */
    private static final int REQUEST_CAMERA = 1;

    PublishedGridAdapter adapter;
    /** The same adapter; the submit and upload helpers read it under this name. */
    PublishedGridAdapter imageAdapter;
    /**
     * refreshButtons reads whether this dialog is showing to decide if publishing is allowed.
     */
    Dialog progressDialog;
    /** 1-based number of the picture being uploaded. */
    int imageIndex = 1;
    /**
     * Cleared, together with imageIndex, whenever an attempt fails.
     */
    List<String> uploadedUrls = new ArrayList<String>();
    /** The list the screen was opened from: "TopicFragment" or "MyArticleFragment". */
    String sourceTag;
    EditText contentEdit;
    private TextView publishButton;
    /**
     * The head is the file being uploaded now; the rest wait their turn. Only the head is ever
     * sent.
     */
    private final List<File> pendingFiles = new ArrayList<File>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Null when the arguments lack the "PublishShowFragment" key.
            sourceTag = args.getString("PublishShowFragment");
        }
        // A new post starts with nothing ticked in the album picker.
        ImageRepository.getInstance().clearSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_publish_show, container, false);
        contentEdit = (EditText) root.findViewById(R.id.publish_content);
        GridView gridView = (GridView) root.findViewById(R.id.publish_grid);
        // Both fields name one adapter, so a change through either shows in the grid.
        adapter = imageAdapter = new PublishedGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AddPictureClickListener(this, gridView));
        publishButton = (TextView) root.findViewById(R.id.publish_send);
        publishButton.setOnClickListener(new PublishClickListener(this, publishButton));
        root.findViewById(R.id.publish_cancel).setOnClickListener(new PublishCancelListener(this));
        return root;
    }

    /**
     * Queues one picture; the next one goes up when the one before it is done.
     */
    void uploadImage(File file) {
        pendingFiles.add(file);
        // A send starts only when the queue was empty. Otherwise the running upload's onUploaded
        // picks the file up. Example: add A (size 1, A is sent), add B (size 2, B waits).
        if (pendingFiles.size() == 1) {
            sendNext();
        }
    }

    private void sendNext() {
        JSONObject param = new JSONObject();
        try {
            param.put("action", 1009);
            param.put("type", 6);
            param.put("sign", ServiceLocator.getUserApi().getSign(getActivity()));
        } catch (JSONException e) {
            // put with a String key and an int or String value does not fail here; the checked
            // exception is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
        Uploader.upload(getActivity(), param.toString(), ApiUrls.getApiUrl(1009),
                Collections.singletonList(pendingFiles.get(0)), new UploadCallback(this));
    }

    /** Called by UploadCallback after a picture went up: starts the next queued one. */
    void onUploaded() {
        // Drops the head that just finished. Calling this with an empty queue throws
        // IndexOutOfBoundsException.
        pendingFiles.remove(0);
        if (!pendingFiles.isEmpty()) {
            sendNext();
        }
    }

    /** An upload or the publish failed: drops the attempt so the button can start a new one. */
    void onPublishFailed(String message) {
        // Everything is reset so the next attempt starts again from picture 1 with no URLs.
        pendingFiles.clear();
        uploadedUrls.clear();
        imageIndex = 1;
        // The dialog may never have been made, or may already be gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtils.show(message);
        refreshButtons();
    }

    void publish(List<String> urls) {
        ServiceLocator.getShowApi().publishShow(getActivity(), contentEdit.getText().toString(),
                urls.toArray(new String[urls.size()]), new PublishCallback(this));
    }

    /**
     * The publish button is on whenever no upload is running; with no picture it gives the hint.
     */
    void refreshButtons() {
        // Enabled when no dialog exists or it is hidden.
        publishButton.setEnabled(progressDialog == null || !progressDialog.isShowing());
    }

    void openCamera() {
        try {
            // startActivityForResult throws ActivityNotFoundException, a RuntimeException, when no
            // camera app handles the intent.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (RuntimeException e) {
            ToastUtils.show("无法打开相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other requests, cancelled shots, and results without a Bitmap in "data".
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || data == null
                || !(data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap)) {
            return;
        }
        // The camera hands back its picture in the "data" extra; it is kept as a file to upload.
        File file = new File(getActivity().getCacheDir(), "show_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            // A picture that could not be written is not added to the grid.
            return;
        }
        ImageItem item = new ImageItem();
        // bucketId equal to id: not an album picture, and not the add cell.
        item.id = item.bucketId = file.getName();
        item.filePath = file.getAbsolutePath();
        // The newest photo goes in front of the album pictures.
        adapter.addItemFirst(item);
        refreshButtons();
    }

    void onImagesSelected(ArrayList<ImageItem> images) {
        // Replaces the grid's items with the whole picked set.
        adapter.setItems(images);
        refreshButtons();
    }
}
