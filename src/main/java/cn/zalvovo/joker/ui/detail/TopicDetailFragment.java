/*
 * Shows one post, with its avatar, nickname, text and up to six pictures, and embeds the post's
 * comments below. onCreate reads the Show from the arguments. createContentView binds the header
 * and the picture grid from it, then places a TopicCommentsFragment for the same post in the
 * comments container. Tapping the avatar opens the poster's profile, and tapping a picture opens
 * the atlas gallery at that picture.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.ui.SwipeExitFragment;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.views.CircleImageView;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;

public class TopicDetailFragment extends SwipeExitFragment {

	/**
	 * Package-visible so the click listeners can read the Show and pass it on.
	 */
	Show show;

	private TopicCommentsFragment createCommentsFragment() {
		TopicCommentsFragment commentsFragment = new TopicCommentsFragment();
		Bundle bundle = new Bundle();
		// Without a Show or an id, the comments fragment gets no arguments, so its topic id stays
		// at 0.
		if (show != null && show.id != null) {
			bundle.putInt("bundle_key_id", show.id);
			commentsFragment.setArguments(bundle);
		}
		return commentsFragment;
	}

	private void showCommentsFragment() {
		TopicCommentsFragment commentsFragment = createCommentsFragment();
		// replace is used instead of add, so building the view again swaps in a fresh comments
		// fragment rather than stacking a second one.
		getFragmentManager().beginTransaction().replace(R.id.comments_layout, commentsFragment, "TopicCommentsFragment").commit();
	}

	private void bindViews(View contentView) {
		CircleImageView iv_avatar = (CircleImageView) contentView.findViewById(R.id.iv_avatar);
		TextView nickName = (TextView) contentView.findViewById(R.id.tv_nick_name);
		TextView postContent = (TextView) contentView.findViewById(R.id.tv_post_content);

		ImageLoader.loadAvatar(iv_avatar, show.headUrl);
		iv_avatar.setOnClickListener(new ProfileClickListener(this));
		// An empty nickname falls back to the app name plus the poster's id.
		nickName.setText(TextUtils.isEmpty(show.nickName) ? getString(R.string.sub_app_name) + show.uid : show.nickName);
		postContent.setText(show.description);
		postContent.setVisibility(TextUtils.isEmpty(show.description) ? View.GONE : View.VISIBLE);

		PlaWaterfallListView showList = (PlaWaterfallListView) contentView.findViewById(R.id.show_list);
		showList.setOnItemClickListener(itemClickListener);
		// Pull gestures are turned off because the grid is filled once from the Show, with nothing
		// to refresh.
		showList.setPullEnable(false);
		showList.setAdapter(new PicGridAdapter(show.picUrls));
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists whenever bindViews
	 * uses it.
	 */
	private OnItemClickListener itemClickListener = new WaterfallItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		if (data != null) {
			show = data.getParcelable("bundle_show_bean");
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_topic_detail, null);

		// bindViews reads show directly, so it needs the arguments to have carried a Show.
		bindViews(contentView);

		showCommentsFragment();

		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
