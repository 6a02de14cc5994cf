/*
 * Holds the views of one joke card, looked up once by id, and fills them from a JokerInfo: the
 * text, an optional picture, the praise, bad-review and comment counts, and the collect icon.
 * Other classes in the package use the package-private fields directly. PraiseCallback updates the
 * counts and plays its floating icon inside animContainer. The collect callbacks switch
 * collectIcon and turn collectsLayout off and back on while a toggle is in progress.
 */
package cn.zalvovo.joker.adapter;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

public final class CardHolder {
	final JokerAdapter adapter;
	// 主要内容相关控件
	private ImageView photo;
	private TextView content;
	CardView cardView;

	// 功能区域相关控件
	LinearLayout goodLayout;// 好评
	LinearLayout badLayout;// 差评
	LinearLayout collectsLayout;// 收藏
	LinearLayout shareLayout;// 分享

	TextView goodCount;// 好评条数
	TextView badCount;// 差评条数
	private TextView commentsCount;// 评论条数
	ImageView collectIcon;// 收藏图标

	ImageView goodIcon;// 好评图标
	private TextView goodAnim;// 好评数量动画
	private TextView badAnim;// 差评数量动画
	ImageView badIcon;// 差评图标
	/**
	 * Parent frame where PraiseCallback adds a temporary icon copy for its rise-and-fade
	 * animation.
	 */
	FrameLayout animContainer;

	public CardHolder(JokerAdapter adapter, View view) {
		this.adapter = adapter;
		photo = ((ImageView) view.findViewById(R.id.iv_photo));
		content = ((TextView) view.findViewById(R.id.tv_content));
		cardView = ((CardView) view.findViewById(R.id.cardView));
		goodLayout = ((LinearLayout) view.findViewById(R.id.good_praise_layout));
		badLayout = ((LinearLayout) view.findViewById(R.id.bad_praise_layout));
		collectsLayout = ((LinearLayout) view.findViewById(R.id.collects_layout));
		shareLayout = ((LinearLayout) view.findViewById(R.id.share_layout));
		goodCount = ((TextView) view.findViewById(R.id.good_praise_count));
		badCount = ((TextView) view.findViewById(R.id.bad_praise_count));
		commentsCount = ((TextView) view.findViewById(R.id.comments_count));
		collectIcon =((ImageView) view.findViewById(R.id.collect_iv));
		goodIcon = ((ImageView) view.findViewById(R.id.good_praise_iv));
		goodAnim = ((TextView) view.findViewById(R.id.tv_good_praise_anim));
		badAnim = ((TextView) view.findViewById(R.id.tv_bad_praise_anim));
		badIcon = ((ImageView) view.findViewById(R.id.bad_praise_iv));
		animContainer = ((FrameLayout) view.findViewById(R.id.container));
	}

	/**
	 * 修改收藏图标
	 */
	public void setCollected(int isCollected) {
		// Only the value 1 counts as collected; 0 or any other value shows the plain icon.
		this.collectIcon.setImageResource(isCollected == 1 ? R.drawable.ic_collects_1_focus
				: R.drawable.ic_collects_1);
	}

	/**
	 * 设置所有数字
	 */
	public void bindCounts(JokerInfo info) {
		// Each int is turned into text by concatenating an empty string, because setText(int)
		// would treat the number as a string resource id.
		goodCount.setText(info.good_amount + "");
		badCount.setText(info.negative_amount + "");
		commentsCount.setText(info.comment_amount + "");
		setCollected(info.isCollected);
	}

	/**
	 * 控件与内容绑定
	 */
	public void bind(JokerInfo info, int position) {
		content.setText(info.content);
		// A null or empty URL hides the photo with GONE, so it takes no space. The else branch
		// matters because a reused holder may still show the previous item's picture.
		if (!TextUtils.isEmpty(info.pic_url)) {
			photo.setVisibility(View.VISIBLE);
			ImageLoader.display(photo, info.pic_url);
		} else {
			photo.setVisibility(View.GONE);
		}
		// bind is the full refresh; bindCounts is public so callers can update only the numbers
		// and the collect state.
		bindCounts(info);
	}
}
