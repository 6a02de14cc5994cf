/*
 * A full-screen popup anchored at the bottom that lets the user choose how to add a picture to a
 * post. The constructor builds and shows the window in one pass: it inflates the menu and starts
 * its fade and slide-in animations. It then wires the camera, album and cancel buttons to
 * listeners that call back into PublishFragment and dismiss the popup.
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zazaj.joke.yingshitaici.R;

public class PhotoPickerPopup extends PopupWindow {

	final PublishFragment fragment;

	public PhotoPickerPopup(PublishFragment fragment, Context context, View parent) {
		super();
		this.fragment = fragment;
		View mMenuView = View.inflate(context, R.layout.item_popupwindows, null);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
		mMenuView.startAnimation(animation);
		LinearLayout ll_popup = (LinearLayout) mMenuView.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// A background drawable is set so that touches outside the window can dismiss it on older
		// Android versions.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);// 设置点击窗口外可取消
		this.setContentView(mMenuView);
		// The popup is shown from inside the constructor, so creating an instance is enough to
		// display it.
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.update();

		Button camera = (Button) mMenuView.findViewById(R.id.item_popupwindows_camera);
		Button photo = (Button) mMenuView.findViewById(R.id.item_popupwindows_Photo);
		Button cancel = (Button) mMenuView.findViewById(R.id.item_popupwindows_cancel);

		camera.setOnClickListener(new CameraClickListener(this, fragment));
		photo.setOnClickListener(new AlbumClickListener(this, fragment));
		cancel.setOnClickListener(new CancelClickListener(this, fragment));
	}

}
