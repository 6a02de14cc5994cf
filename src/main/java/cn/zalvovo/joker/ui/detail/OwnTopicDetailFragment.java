/*
 * Shows one post with a different layout from OtherUserTopicDetailFragment and a clickable avatar,
 * nesting the same TopicCommentsFragment below. The Show comes from the "bundle_show_bean"
 * argument and must be present before createContentView, which binds views and then places the
 * comments list. Pictures go through ShowPicAdapter and taps on them through GridItemClickListener
 * to the atlas view; avatar taps go through AvatarClickListener.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.ui.SwipeExitFragment;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.views.CircleImageView;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;

/**
 * Like OtherUserTopicDetailFragment, but with a different layout, and tapping the avatar opens the
 * author's user page.
 */
public class OwnTopicDetailFragment extends SwipeExitFragment {

    private org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener itemClickListener = new GridItemClickListener(this);

    /**
     * Package-visible so AvatarClickListener and GridItemClickListener can read it; stays null if
     * no arguments were given.
     */
    Show show;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null){
            show = args.getParcelable("bundle_show_bean");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.othertopicfragment, null);
        bindViews(view);
        return view;
    }

    private TopicCommentsFragment createCommentsFragment() {
        TopicCommentsFragment commentsFragment = new TopicCommentsFragment();
        Bundle args = new Bundle();
        // The comments list is keyed by the post id alone.
        args.putInt("bundle_key_id",show.id);
        commentsFragment.setArguments(args);
        return commentsFragment;
    }

    private void showCommentsFragment(){
        TopicCommentsFragment topicCommentsFragment = createCommentsFragment();
        // Same "TopicCommentsFragment" tag as the other detail fragment, which is the tag
        // CommentSubmitCallback searches for.
        getFragmentManager().beginTransaction()
                .replace(R.id.comments_layout,topicCommentsFragment,"TopicCommentsFragment")
                .commit();
    }

    private void bindViews(View parentView){
        CircleImageView ivAvatar = (CircleImageView) parentView.findViewById(R.id.other_iv_avatar);
        TextView tvNickName = (TextView) parentView.findViewById(R.id.other_tv_nick_name);
        TextView tvContent = (TextView) parentView.findViewById(R.id.other_tv_post_content);
        ImageLoader.displayAvatar(ivAvatar,show.headUrl);
        // This is the signed-in user's id, not the poster's; it is used only in the fallback name
        // below.
        int id = ServiceLocator.getUserApi().getUserId(getActivity());
        //设置头像点击事件,带着用户信息进入个人信息页
        ivAvatar.setOnClickListener(new AvatarClickListener(this));
        // With no nickname, the name is the app name followed by that signed-in id, e.g. the app
        // name plus 42 when user 42 is signed in.
        String name = TextUtils.isEmpty(show.nickName) ? getActivity().getResources().getString(R.string.sub_app_name) + id : show.nickName;
        tvNickName.setText(name);

        tvContent.setText(show.description);
        // The text view is hidden when the description is empty or null.
        tvContent.setVisibility(TextUtils.isEmpty(show.description) ? View.GONE : View.VISIBLE);
        PlaWaterfallListView listView = (PlaWaterfallListView) parentView.findViewById(R.id.other_show_list);
        listView.setOnItemClickListener(itemClickListener);
        // Pull is switched off for this fixed picture list.
        listView.setPullEnable(false);
        listView.setAdapter(new ShowPicAdapter(show.picUrls));
        showCommentsFragment();
    }


}
