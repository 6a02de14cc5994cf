/*
 * Shows the signed-in user's profile header with three paged lists below it, and handles editing
 * the profile. Taps open popups that lead back to onClick or to the camera or gallery through
 * openCamera and openPhotos. onActivityResult copies the chosen picture to a temp file and uploads
 * it. updateProfile always sends nickname and both picture URLs together, and refreshSettings lets
 * the settings drawer re-read the login state.
 */
package cn.zalvovo.joker.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.api.ApiUrls;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.tabs.FragmentPagerTabGroup;
import cn.zalvovo.joker.ui.BaseFragment;
import cn.zalvovo.joker.ui.SettingFragment;
import cn.zalvovo.joker.ui.detail.MyArticleFragment;
import cn.zalvovo.joker.upload.Uploader;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * The signed-in user's centre: header (background, avatar, nickname) and three pages: 0 collections,
 * 1 browse history, 2 my shows. Started by the settings drawer under the tag "PersonalCenterFragment".
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    // Request codes of the pickers; the avatar's are below the background's.
    private static final int AVATAR_CAMERA = 1;
    /**
     * The four values must stay distinct, because onActivityResult tells camera from gallery by
     * equality and avatar from background by comparing with AVATAR_PHOTOS.
     */
    private static final int AVATAR_PHOTOS = 2;
    private static final int BACKGROUND_CAMERA = 3;
    private static final int BACKGROUND_PHOTOS = 4;

    /**
     * Holds the popup last opened from onClick; each new tap replaces the reference.
     */
    PopupWindow popupWindow;

    TextView nickNameView;

    ImageView avatarView;

    ImageView backgroundView;

    /** The current picture URLs, handed on with every profile update. */
    String avatarUrl;

    /**
     * Starts as the saved background URL read in onCreateView.
     */
    String backgroundUrl;

    private View rootView;

    /**
     * Null until onCreateView runs, which getFragment and getCurrentFragment check for.
     */
    private FragmentPagerTabGroup tabGroup;

    @Override
    protected String getTitle() {
        return getString(R.string.personal_center);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        final Context ctx = getActivity();
        nickNameView = (TextView) rootView.findViewById(R.id.pc_nickname);
        avatarView = (ImageView) rootView.findViewById(R.id.pc_avatar);
        backgroundView = (ImageView) rootView.findViewById(R.id.pc_background);
        nickNameView.setText(ServiceLocator.getUserApi().getSavedNickName(ctx));
        backgroundUrl = ServiceLocator.getUserApi().getSavedBackgroundUrl(ctx);
        ImageLoader.loadImage(backgroundView, backgroundUrl);
        avatarView.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        rootView.findViewById(R.id.pc_back).setOnClickListener(this);
        rootView.findViewById(R.id.pc_more).setOnClickListener(this);

        tabGroup = (FragmentPagerTabGroup) rootView.findViewById(R.id.pc_tabgroup);
        tabGroup.setup(1);
        tabGroup.getTabWidgetBar().setAnimDrawable(
                getResources().getDrawable(R.drawable.vpi_tab_focus), true);
        tabGroup.addTab("CollectionsFragment", CollectionsFragment.class, null);
        tabGroup.addTab("BrowseHistoryFragment", BrowseHistoryFragment.class, null);
        tabGroup.addTab("MyArticleFragment", MyArticleFragment.class, null);
        // All three pages stay alive so that getFragment can reach them.
        tabGroup.setPagerOffscreenPageLimit(3);
        // Tab 0, the collections page, shows first.
        tabGroup.setCurrentTab(0);

        // Asks the server for the profile after the saved nickname and background are already on
        // screen; UserInfoCallback receives the answer.
        ServiceLocator.getUserApi().getUserInfo(ctx, new UserInfoCallback(this));
        return rootView;
    }

    /** The pages live in the activity's fragment manager, so they leave with this screen's view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < 3; i++) {
            // Only pages currently added go into the transaction.
            if (getFragment(i).isAdded()) {
                transaction.remove(getFragment(i));
            }
        }
        // commitAllowingStateLoss is used because onDestroyView can run after the activity saved
        // its state, where a plain commit throws IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Page by index: 0 CollectionsFragment, 1 BrowseHistoryFragment, 2 MyArticleFragment; null
     * before the pages are made.
     */
    public Fragment getFragment(int index) {
        return tabGroup == null ? null : tabGroup.getFragment(index);
    }

    public Fragment getCurrentFragment() {
        // Uses the tab shown now, 0 to 2, as the page index.
        return tabGroup == null ? null : tabGroup.getFragment(tabGroup.getCurrentTab());
    }

    @Override
    public void onClick(View v) {
        final Context ctx = getActivity();
        switch (v.getId()) {
            case R.id.pc_back:
                goBack();
                break;
            case R.id.pc_more:
                // The popup is handed this fragment; the btn_edit_nickname and btn_logout cases
                // below handle ids that onCreateView does not wire up.
                popupWindow = new UserActionPopupWindow(ctx, this);
                popupWindow.showAsDropDown(v);
                break;
            case R.id.pc_avatar:
                // Handing over the avatar's pair of codes makes onActivityResult upload the result
                // as type 4.
                popupWindow = new AvatarPopupWindow(this, ctx, rootView, AVATAR_CAMERA, AVATAR_PHOTOS);
                break;
            case R.id.pc_background:
                // The background's pair of codes leads to an upload of type 5.
                popupWindow = new AvatarPopupWindow(this, ctx, rootView, BACKGROUND_CAMERA, BACKGROUND_PHOTOS);
                break;
            case R.id.btn_edit_nickname:
                editNickName(ctx);
                break;
            case R.id.btn_logout:
                // The user's collection rows are removed first; LogoutCallback then clears the session.
                new CollectionClearTask(this, ServiceLocator.getUserApi().getSign(ctx))
                        .execute(new PageRequest<Void>(ctx, new LogoutCallback(this)));
                break;
        }
    }

    private void editNickName(Context ctx) {
        final EditText input = new EditText(ctx);
        input.setSingleLine(true);
        // Starts from the nickname on screen so the user edits it rather than retyping it.
        input.setText(nickNameView.getText());
        new AlertDialog.Builder(ctx).setTitle(R.string.edit_nickname).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so a name of only spaces is refused like an empty one.
                        final String nickName = input.getText().toString().trim();
                        if (TextUtils.isEmpty(nickName)) {
                            ToastUtils.show(R.string.nickname_empty);
                        } else {
                            // Type 1 marks a nickname change; the current avatar and background
                            // URLs go along unchanged.
                            updateProfile(avatarUrl, backgroundUrl, nickName, 1);
                        }
                    }
                }).show();
    }

    /** Sends the profile (1007); type 1 is a nickname change, 2 a picture change. */
    void updateProfile(String avatarUrl, String backgroundUrl, String nickName, int type) {
        // Every update carries all three fields, so callers pass the current values for the ones
        // that do not change; the callback is given the same values and type.
        ServiceLocator.getUserApi().updateProfile(getActivity(), avatarUrl, backgroundUrl, nickName,
                new UpdateProfileCallback(this, type, nickName, avatarUrl, backgroundUrl));
    }

    void refreshSettings() {
        // Looks up the drawer by its tag; if it is not in the manager, nothing happens.
        final SettingFragment settingFragment = (SettingFragment) getHostActivity()
                .getSupportFragmentManager().findFragmentByTag("SettingFragment");
        if (settingFragment != null) {
            settingFragment.refresh();
        }
    }

    void openCamera(int code) {
        // With no output URI the camera returns a small bitmap in the "data" extra, which
        // onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), code);
    }

    void openPhotos(int code) {
        // ACTION_GET_CONTENT returns a content URI in the result's data, which onActivityResult
        // opens through the content resolver.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, code);
    }

    /** The picked picture's copy that is uploaded; UpdateProfileCallback deletes it. */
    static File getTempFile(Context context) {
        // Uses the same fixed name every time, so each pick overwrites the previous copy.
        return new File(context.getCacheDir(), "temp.jpg");
    }

    /**
     * The camera's picture or the gallery's file is copied to the temp file, then uploaded as the
     * avatar (type 4) or the background (type 5).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent ends here and nothing is uploaded.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        final Context ctx = getActivity();
        final File file = getTempFile(ctx);
        try {
            final OutputStream out = new FileOutputStream(file);
            try {
                // Camera codes compress the returned bitmap; the photo codes copy the picked file
                // byte for byte.
                if (requestCode == AVATAR_CAMERA || requestCode == BACKGROUND_CAMERA) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    final InputStream in = ctx.getContentResolver().openInputStream(data.getData());
                    final byte[] buffer = new byte[8192];
                    // Copies in 8 KB blocks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                }
            } finally {
                // The finally closes the file even when compressing or copying throws.
                out.close();
            }
            // Request codes 1 and 2 give type 4 (avatar), and 3 and 4 give type 5 (background);
            // for example BACKGROUND_CAMERA, 3, is above 2 and yields 5.
            final int type = requestCode <= AVATAR_PHOTOS ? 4 : 5;
            final JSONObject param = new JSONObject();
            param.put("action", 1009);
            param.put("type", type);
            param.put("sign", ServiceLocator.getUserApi().getSign(ctx));
            // UploadImageListener receives the type, so it knows which of the two pictures was
            // sent.
            Uploader.upload(ctx, param.toString(), ApiUrls.getApiUrl(1009),
                    Collections.singletonList(file), new UploadImageListener(this, type));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.upload_failed);
        }
    }
}
