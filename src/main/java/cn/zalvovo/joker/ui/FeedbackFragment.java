/*
 * Shows a contact form with a suggestion field and a QQ field on a swipe-to-exit screen titled
 * from the feedback string. Pressing submit trims both inputs and refuses an empty suggestion with
 * a toast. Otherwise it sends both values through the feedback API, with a FeedbackSubmitCallback
 * that closes the screen on success.
 */
package cn.zalvovo.joker.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.zalvovo.joker.api.ServiceLocator;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

public class FeedbackFragment extends SwipeExitFragment implements
		android.view.View.OnClickListener {

	private EditText suggestEdit;

	private EditText qqEdit;

	private Button submitButton;

	private void initViews(View view) {
		suggestEdit = (EditText) view.findViewById(R.id.et_suggest);
		qqEdit = (EditText) view.findViewById(R.id.et_qq);
		submitButton = (Button) view.findViewById(R.id.btn_submmit);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.feedback);
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up and the click listener is bound right after inflating, so onClick
		// can rely on the fields being set.
		View view = inflater.inflate(R.layout.setting_contact_us, null);
		initViews(view);
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submmit:
			String suggest = suggestEdit.getText().toString().trim();
			if (TextUtils.isEmpty(suggest)) {
				ToastUtils.show(R.string.not_null);
				return;
			}
			// The QQ field is optional and is sent even when it is empty.
			String qq = qqEdit.getText().toString().trim();
			ServiceLocator.getFeedbackApi().submitContactFeedback(getActivity(), suggest, qq,
					new FeedbackSubmitCallback(FeedbackFragment.this));
			break;
		default:
			break;
		}
	}
}
