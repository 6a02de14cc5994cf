/*
 * Shows another user's profile header and a waterfall list of that user's shows. onCreate reads
 * the user from the arguments. The first createContentView inflates the layout and fills the
 * header from that user. It then starts the first page of shows and a user-info request, whose
 * callbacks update the adapter and header fields in place. Refresh and load-more from the
 * waterfall listener call loadShows again. Tapping a show opens its detail page with the current
 * nickname and head URL set on it.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.joker.adapter.ShowAdapter;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.ui.SwipeExitFragment;
import cn.zalvovo.joker.ui.detail.ShowDetailPageFragment;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.views.CircleImageView;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.text.MarqueeTextView;
import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;
import org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.XListViewListener;

public class OtherUserCenterFragment extends SwipeExitFragment implements
		OnItemClickListener {

	ShowAdapter adapter;

	PlaWaterfallListView listView;

	ImageView centerBackground;

	CircleImageView headImage;

	TextView nameText;

	private ImageView backButton;

	private View rootView;

	/**
	 * Supplies the uid for both requests, plus the initial header text and images used in
	 * initViews.
	 */
	private Show user;

	/**
	 * Taken from the arguments' user in onCreate and replaced when the user info response arrives.
	 * They are copied onto items when an item is opened.
	 */
	String nickName = "hehe";

	String headUrl = "null";

	private XListViewListener scrollListener = new OtherUserWaterfallListener(this);

	private void loadUserInfo() {

		// The response goes to OtherUserInfoCallback, which rewrites the header and the nickName
		// and headUrl fields.
		ServiceLocator.getUserApi().getUserInfo(rootView.getContext(),
				new OtherUserInfoCallback(this), user.uid);
	}

	private void initViews() {
		backButton = (ImageView) rootView.findViewById(R.id.iv_back);
		backButton
				.setOnClickListener(new OtherUserBackClickListener(this));
		nameText = (TextView) rootView
				.findViewById(R.id.tv_other_center_name);
		centerBackground = (ImageView) rootView
				.findViewById(R.id.iv_centerbackgroud);
		headImage = (CircleImageView) rootView
				.findViewById(R.id.iv_center_head);
		MarqueeTextView centerName = (MarqueeTextView) rootView
				.findViewById(R.id.tv_other_nickName);
		ImageLoader.displayCircle(headImage, user.headUrl);
		ImageLoader.display(centerBackground, user.backgroundUrl);
		centerName.setText(user.nickName);
		// OtherUserInfoCallback later overwrites this title with a different suffix once the user
		// info arrives.
		nameText.setText(user.nickName + "的空间");

		listView = (PlaWaterfallListView) rootView
				.findViewById(R.id.other_show_list);
		// Load-more starts disabled; OtherUserShowsCallback turns it on only after a full page of
		// 20 shows.
		listView.setPullLoadEnable(false);
		adapter = new ShowAdapter();
		listView.setAdapter(adapter);
		listView.setXListViewListener(scrollListener);
		listView.setOnItemClickListener(this);
	}

	void loadShows(Context context, boolean isRefresh) {
		if (adapter.getCount() == 0) {
			// The loading view is shown only when nothing is listed yet, so a load-more keeps the
			// existing shows on screen.
			showLoading(R.id.my_article_container);
		}

		// Refresh asks from offset 0; with 20 shows listed, a load-more asks for the next 20 from
		// offset 20.
		int offset = isRefresh ? 0 : adapter.getCount();
		ServiceLocator
				.getShowApi()
				.loadUserShows(context, offset, 20, user.uid,
						new OtherUserShowsCallback(this, isRefresh));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			user = (Show) bundle.getParcelable("bundle_show_bean");
			nickName = user.nickName;
			headUrl = user.headUrl;
		}
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
			long id) {
		Show bean = (Show) (parent.getItemAtPosition(position));
		Bundle args = new Bundle();
		args.putParcelable("bundle_show_bean", bean);
		// The clicked show takes this fragment's current nickName and headUrl, which reflect the
		// user-info response once it has arrived.
		bean.nickName = nickName;
		bean.headUrl = headUrl;
		startFragment(new ShowDetailPageFragment(), args);
	}

	/**
	 * Create the content view
	 */
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflation, wiring and both requests happen once per fragment instance; a later call
		// returns the same root view without reloading.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.otherusercenterfragment,
					null);
			initViews();
			loadShows(rootView.getContext(), true);
			loadUserInfo();
		}
		return rootView;
	}

}
