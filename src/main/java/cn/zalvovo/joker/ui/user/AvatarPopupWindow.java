/*
 * Builds and at once shows a full-screen popup at the bottom of the parent view, offering three
 * choices: camera, photo album or cancel. The constructor inflates the layout and starts a fade on
 * the whole view and a push-in on the inner panel. It then sizes and shows the window. Last, it
 * gives each button its own listener, handing over this window and the fragment, plus a request
 * code for camera and album, so the chosen action can run and the window can dismiss itself.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zazaj.joke.yingshitaici.R;

/**
 * 上传头像对话框
 */
public class AvatarPopupWindow extends PopupWindow {
	/**
	 * The fragment that the camera and album listeners reach through this window to start their
	 * action.
	 */
	PersonalCenterFragment fragment;
	@SuppressWarnings("deprecation")
	public AvatarPopupWindow(final PersonalCenterFragment fragment, Context context, View parent, final int cameraRequestCode,final int photosRequestCode) {
		this.fragment=fragment;
		View view = View.inflate(context, R.layout.item_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout popupPanel = (LinearLayout) view.findViewById(R.id.ll_popup);
		popupPanel.startAnimation(AnimationUtils.loadAnimation(context,R.anim.push_bottom_in_2));

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		final Button cameraButton = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		final Button photoButton = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		final Button cancelButton = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Each action listener gets its own request code: the camera listener takes
		// cameraRequestCode and the album listener takes photosRequestCode, while cancel needs
		// none.
		cameraButton.setOnClickListener(new PopupCameraClickListener(this,fragment,cameraRequestCode));
		photoButton.setOnClickListener(new PopupPhotoClickListener(this,fragment,photosRequestCode));
		cancelButton.setOnClickListener(new PopupCancelClickListener(this,fragment));
	}
}
