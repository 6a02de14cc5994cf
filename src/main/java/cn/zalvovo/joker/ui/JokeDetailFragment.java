/*
 * Shows one joke with vote, collect, share and comment controls above a paged list of comments.
 * The joke, its list position and the tag of the fragment that opened it come from the arguments
 * in onCreate. Creating the view then finds the views, binds the click and list listeners, records
 * a browse-history entry through JokeHistoryTask and loads the first page of comments. The
 * listener and callback classes of this package read and write its package-private fields, and
 * refreshTabFragment pushes changes to the joke back into the list it came from.
 */
package cn.zalvovo.joker.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvovo.joker.PageCallback;
import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.adapter.FeedbackAdapter;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.latest.LatestJokesFragment;
import cn.zalvovo.joker.ui.popular.PopularJokesFragment;
import cn.zalvovo.joker.ui.user.BrowseHistoryFragment;
import cn.zalvovo.joker.ui.user.CollectionsFragment;
import cn.zalvovo.joker.ui.user.PersonalCenterFragment;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.views.ScrollableXListView;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

/**
 * 
 * @ClassName: JokeDetailFragment
 * @Description: 笑话的评论详情页面
 * 
 */
public class JokeDetailFragment extends SwipeExitFragment {

	ImageView commentButton;

	TextView goodPraiseCount;

	TextView badPraiseCount;

	ImageView goodPraiseIcon;

	ImageView badPraiseIcon;

	ImageView collectIcon;

	private TextView commentsCountView;

	private TextView commentAmountView;

	private LinearLayout goodPraiseLayout;

	private LinearLayout badPraiseLayout;

	LinearLayout collectsLayout;

	private LinearLayout shareLayout;

	EditText commentEdit;

	FrameLayout detailContainer;

	/**
	 * The joke shown, changed in place (for example comment_amount) and then handed to the source
	 * list by refreshTabFragment.
	 */
	JokerInfo joke;

	/**
	 * Index of the joke's source page; refreshTabFragment treats 0 and 1 as the home page's latest
	 * and popular tabs.
	 */
	int position;

	/**
	 * Tag of the fragment that opened this screen; refreshTabFragment acts only on HomeFragment or
	 * PersonalCenterFragment and ignores any other value.
	 */
	String fragmentTag = "";

	FeedbackAdapter commentAdapter;

	ScrollableXListView commentList;

	/**
	 * Progress dialog for a pending comment submission, set by the click listener and dismissed by
	 * CommentSubmitCallback.
	 */
	Dialog loadingDialog;

	private TextWatcher commentTextWatcher = new CommentTextWatcher(this);

	/**
	 * Every control shares one click listener, which tells them apart by view id.
	 */
	private void bindListeners() {
		goodPraiseLayout.setOnClickListener(clickListener);
		badPraiseLayout.setOnClickListener(clickListener);
		collectsLayout.setOnClickListener(clickListener);
		shareLayout.setOnClickListener(clickListener);
		commentButton.setOnClickListener(clickListener);
		commentList.setXListViewListener(new JokeDetailListListener(this));
	}

	/**
	 * Writes the count to the counter label and a phrase to the header: 0 gives "暂无评论" and 5 gives
	 * "5条精彩评论". A null count leaves both labels unchanged.
	 */
	final void updateCommentAmount() {
		if (joke.comment_amount != null) {
			commentsCountView.setText(joke.comment_amount + "");
			commentAmountView
					.setText(joke.comment_amount == 0 ? "暂无评论"
							: (joke.comment_amount + "条精彩评论"));

		}
	}

	/**
	 * Runs a page request through JokeHistoryTask and reports via the given callback.
	 */
	private <T> void requestWithCallback(final Context context,PageCallback<T> pageCallback) {
		PageRequest<T> request = new PageRequest<T>(context, pageCallback);
		new JokeHistoryTask(this, context).execute(request);
	}

	/**
	 * Only a logged-in user can collect. The current isCollected state (1 means collected) is sent
	 * as 1 or 0, and CollectCallback handles the reply.
	 */
	void collectJoke(Context context, final JokerInfo joke) {
		if (ServiceLocator.getUserApi().isLoggedIn(context)) {
			ServiceLocator.getJokeApi().reportJoke(context, joke.id,
					joke.isCollected == 1 ? 1 : 0,
					new CollectCallback(this, joke));
		} else {
			ToastUtils.show(R.string.collect_need_login);
		}
	}

	/**
	 * Vote 0 is sent by the good-praise layout and 1 by the bad-praise layout;
	 * VoteAnimationCallback handles the reply.
	 */
	void praiseJoke(Context context, final JokerInfo joke, final int vote) {
		ServiceLocator.getJokeApi().vote(context, joke.id, vote,
				new VoteAnimationCallback(JokeDetailFragment.this, joke, vote));
	}

	<T> void toggleCollectWithCallback(Context context, JokerInfo joke,
			int isCollected, PageCallback<T> pageCallback) {
		// Runs the collect toggle through JokeCollectTask, which reports to the given page
		// callback.
		PageRequest<T> request = new PageRequest<T>(context, pageCallback);
		new JokeCollectTask(this, context, isCollected, joke).execute(request);
	}

	void loadComments(final Context context, boolean refresh) {
		// The full loading view appears only while no comments are listed; later loads rely on the
		// list's own indicators.
		if (commentAdapter.getCount() == 0) {
			showLoading(R.id.rl_jokes_comment);
		}
		// A refresh starts at offset 0, and loading more starts after the rows already shown; for
		// example, 40 listed comments request 20 more from offset 40.
		int offset = refresh ? 0 : (commentAdapter.getCount());
		ServiceLocator.getJokeApi().loadFeedbackReplies(context, offset, 20,
				joke.id, new CommentListCallback(this, refresh));
	}

	@Override
	public void onReload(Context context) {
		super.onReload(context);
		// A reload from the loading page refetches comments from the start.
		loadComments(context,true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = this.getArguments();
		// onCreate expects arguments holding the keys joke, position and fragment_tag.
		this.joke = args.getParcelable("joke");
		this.position = args.getInt("position");
		this.fragmentTag = args.getString("fragment_tag");
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_joke_detail, null);
		initViews(view);
		bindListeners();
		recordHistory(view);
		loadComments(getActivity(),true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData(true);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void initViews(View view) {
		commentList = (ScrollableXListView) view
				.findViewById(R.id.scroll_listView);
		// Load-more stays off until CommentListCallback sees a full page of comments.
		commentList.setPullLoadEnable(false);
		commentAdapter = new FeedbackAdapter();
		commentList.setAdapter(commentAdapter);
		// With a null joke most views stay unset, and bindListeners would then fail on null
		// layouts.
		if (joke != null) {
			commentAmountView = ((TextView) view
					.findViewById(R.id.tv_comment_amount));
			TextView contentView = (TextView) view
					.findViewById(R.id.tv_detail_content);
			// Text and photo are each hidden when empty, so a text-only or picture-only joke shows
			// just one of them.
			if (TextUtils.isEmpty(joke.content)) {
				contentView.setVisibility(View.GONE);
			} else {
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(joke.content);
			}
			ImageView photoView = ((ImageView) view
					.findViewById(R.id.iv_detail_photo));
			if (TextUtils.isEmpty(joke.pic_url)) {
				photoView.setVisibility(View.GONE);
			} else {
				photoView.setVisibility(View.VISIBLE);
				ImageLoader.display(photoView, joke.pic_url);
			}
			goodPraiseCount = ((TextView) view
					.findViewById(R.id.good_praise_count));
			badPraiseCount = ((TextView) view
					.findViewById(R.id.bad_praise_count));
			commentsCountView = ((TextView) view
					.findViewById(R.id.comments_count));
			goodPraiseCount.setText(joke.good_amount + "");
			badPraiseCount.setText(joke.negative_amount + "");
			updateCommentAmount();

			goodPraiseLayout = ((LinearLayout) view
					.findViewById(R.id.good_praise_layout));
			badPraiseLayout = ((LinearLayout) view
					.findViewById(R.id.bad_praise_layout));
			collectsLayout = ((LinearLayout) view
					.findViewById(R.id.collects_layout));
			shareLayout = ((LinearLayout) view
					.findViewById(R.id.share_layout));
			collectIcon = (ImageView) view.findViewById(R.id.collect_iv);
			// Uses the focused icon when the joke is already collected (isCollected == 1).
			collectIcon.setImageResource(joke.isCollected == 1 ? R.drawable.ic_collects_1_focus
					: R.drawable.ic_collects_1);
			goodPraiseIcon = (ImageView) view.findViewById(R.id.good_praise_iv);
			badPraiseIcon = (ImageView) view.findViewById(R.id.bad_praise_iv);
			commentEdit = (EditText) view.findViewById(R.id.comment_edit);
			commentEdit.addTextChangedListener(commentTextWatcher);

			commentButton = (ImageView) view.findViewById(R.id.btn_comment);
			commentButton.setEnabled(false);

			detailContainer = (FrameLayout) view
					.findViewById(R.id.detail_container);
		}

	}

	/**
	 * Set by a field initializer, so it exists before bindListeners runs in createContentView.
	 */
	private View.OnClickListener clickListener = new JokeDetailClickListener(
			this);

	/**
	 * Sends this.joke to the list it came from. Under HomeFragment, position 1 goes to the popular
	 * tab and 0 to the latest tab. Under PersonalCenterFragment, the collections page (0) and the
	 * history page (1) are both updated. A missing fragment manager or parent fragment is skipped.
	 */
	void refreshTabFragment(String fragmentTag, int position) {
		if (!TextUtils.isEmpty(fragmentTag)) {
			if (fragmentTag.equals("HomeFragment")) {
				FragmentManager fm = getFragmentManager();
				if (fm != null) {
					HomeFragment homeFragment = (HomeFragment) fm
							.findFragmentByTag("HomeFragment");
					if (homeFragment != null) {
						// The casts depend on HomeFragment's tab order, with latest at 0 and
						// popular at 1; other positions are ignored.
						if (position == 1) {
							PopularJokesFragment fragment = (PopularJokesFragment) homeFragment
									.getFragment(position);
							fragment.refreshJoke(this.joke);
						} else if (position == 0) {
							LatestJokesFragment fragment = (LatestJokesFragment) homeFragment
									.getFragment(position);
							fragment.refreshJoke(this.joke);
						}
					}
				}
			} else if (fragmentTag.equals("PersonalCenterFragment")) {
				FragmentManager fm = getFragmentManager();
				if (fm != null) {
					PersonalCenterFragment personalFragment = (PersonalCenterFragment) fm
							.findFragmentByTag("PersonalCenterFragment");
					if (personalFragment != null) {
						CollectionsFragment collectsFragment = (CollectionsFragment) personalFragment
								.getFragment(0);
						if (collectsFragment != null) {
							collectsFragment.refreshItem(this.joke);
						}
						BrowseHistoryFragment browseFragment = (BrowseHistoryFragment) personalFragment
								.getFragment(1);
						if (browseFragment != null) {
							browseFragment.updateItem(this.joke);
						}
					}

				}
			}
		}
	}

	private void recordHistory(View view) {
		// Runs on every content view creation, so each opening of the detail screen issues a
		// history request.
		requestWithCallback(view.getContext(),new PersonalCenterRefresher(this));
	}

	@Override
	protected String getTitle() {
		return "笑话详情";
	}
}
