/*
 * Shows one post with its avatar, name, text and up to six pictures, with the comments list nested
 * below. The Show is read from the "bundle_show_bean" argument in onCreate and used again in
 * createContentView, so the fragment must be created with that argument or binding fails on a null
 * show. Tapping a picture goes through ShowItemClickListener to the atlas view.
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

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;

public class OtherUserTopicDetailFragment extends SwipeExitFragment {

    private org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener itemClickListener = new ShowItemClickListener(this);

    /**
     * Package-visible so ShowItemClickListener can pass it on; stays null if no arguments were
     * given.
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
        // Inflated with no parent, so the root element's layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.other_fragment_topic_detail, null);
        bindViews(view);
        return view;
    }

    private TopicCommentsFragment createCommentsFragment() {
        TopicCommentsFragment commentsFragment = new TopicCommentsFragment();
        Bundle args = new Bundle();
        // The comments list receives only the post id, not the whole Show.
        args.putInt("bundle_key_id",show.id);
        commentsFragment.setArguments(args);
        return commentsFragment;
    }

    private void showCommentsFragment(){
        TopicCommentsFragment topicCommentsFragment = createCommentsFragment();
        // The tag must stay "TopicCommentsFragment": CommentSubmitCallback looks the list up by it
        // to refresh after a comment is posted.
        getFragmentManager().beginTransaction()
                .replace(R.id.other_comments_layout,topicCommentsFragment,"TopicCommentsFragment")
                .commit();
    }

    private void bindViews(View parentView){
        CircleImageView ivAvatar = (CircleImageView) parentView.findViewById(R.id.other2_iv_avatar);
        TextView tvNickName = (TextView) parentView.findViewById(R.id.other2_tv_nick_name);
        TextView tvContent = (TextView) parentView.findViewById(R.id.other2_tv_post_content);
        ImageLoader.displayAvatar(ivAvatar,show.headUrl);
        // When there is no nickname, the app name plus the poster's id is shown.
        String name = TextUtils.isEmpty(show.nickName) ? getActivity().getResources().getString(R.string.sub_app_name) + show.uid : show.nickName;
        tvNickName.setText(name);

        tvContent.setText(show.description);
        // Hides the text block for posts with an empty or null description.
        tvContent.setVisibility(TextUtils.isEmpty(show.description) ? View.GONE : View.VISIBLE);
        PlaWaterfallListView listView = (PlaWaterfallListView) parentView.findViewById(R.id.other2_show_list);
        listView.setOnItemClickListener(itemClickListener);
        // Pull is turned off; the list only holds the post's fixed pictures.
        listView.setPullEnable(false);
        listView.setAdapter(new PicAdapter(show.picUrls));
        // Called during view creation, so the comments list is replaced each time the view is
        // rebuilt.
        showCommentsFragment();
    }

}
