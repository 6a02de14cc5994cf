/*
 * Builds the outer post page and holds the state its helper listeners share: the Show, the bottom
 * bar and floating comment views, the comment field and the current dialog. createContentView
 * binds the views, wires them to one BottomBarClickListener, then nests an
 * OtherUserTopicDetailFragment carrying the same Show. Tapping the bottom bar reveals the comment
 * input, and the send button starts a submission whose callback clears the field and refreshes the
 * comments list.
 */
package cn.zalvovo.joker.ui.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.ui.SwipeExitFragment;

import com.zazaj.joke.yingshitaici.R;

/**
 * The outer post page: it holds OtherUserTopicDetailFragment, the comment input bar, and the delete
 * button.
 */
public class ShowDetailPageFragment extends SwipeExitFragment {

    /**
     * Watches the comment field; it is registered in bindViews.
     */
    private TextWatcher commentWatcher = new CommentTextWatcher(this);

    /**
     * One listener serves back, delete, the bottom bar and the send button, switching on the view
     * id.
     */
    private View.OnClickListener clickListener = new BottomBarClickListener(this);

    /**
     * Read from "bundle_show_bean" in onCreate; bindViews needs it for the owner check, and it is
     * passed on to the nested fragment.
     */
    Show show;

    /**
     * Package-visible because BottomBarClickListener attaches it to the delete confirm dialog.
     */
    View.OnClickListener dialogClickListener = new DeleteClickListener(this);

    @Override
    protected String getTitle() {
        return getString(R.string.topic_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null){
            show = args.getParcelable("bundle_show_bean");
        }
    }

    View bottomLayout;

    View floatCommentLayout;

    ImageView commentButton;

    EditText commentEdit;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otherfragment_main_topic_detail, null);
        // Views are bound before the nested fragment is placed; the fragment transaction is
        // committed here but runs later.
        bindViews(view);
        showTopicDetailFragment();
        return view;
    }

    private OtherUserTopicDetailFragment createTopicDetailFragment() {
        OtherUserTopicDetailFragment topicDetail = new OtherUserTopicDetailFragment();
        Bundle args = new Bundle();
        // Hands on the same Show this page received.
        args.putParcelable("bundle_show_bean",show);
        topicDetail.setArguments(args);
        return topicDetail;
    }

    private void showTopicDetailFragment(){
        OtherUserTopicDetailFragment topicDetail = createTopicDetailFragment();
        // Placed without a tag; it is OtherUserTopicDetailFragment that adds the tagged comments
        // fragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.other_topic_container,topicDetail)
                .commit();
    }

    /**
     * The single dialog currently tracked, loading or confirm; BottomBarClickListener replaces it
     * and CommentSubmitCallback dismisses it.
     */
    Dialog dialog;

    private void bindViews(View parentView){
        ImageView ivDelete = (ImageView) parentView.findViewById(R.id.other_iv_delete_show);
        ImageView ivBack = (ImageView) parentView.findViewById(R.id.back_tag);
        ivBack.setOnClickListener(clickListener);
        ivDelete.setOnClickListener(clickListener);
        bottomLayout = parentView.findViewById(R.id.other_ll_bottom_btn);
        // When no one is signed in, this block is skipped and the delete icon keeps whatever
        // visibility the layout gives it.
        if (ServiceLocator.getUserApi().isLoggedIn(getActivity())){
            int uid = ServiceLocator.getUserApi().getUserId(getActivity());
            // Compared as strings: for a poster uid of 42 and a signed-in id of 42 both sides are
            // "42", so the delete icon shows.
            String myid = String.valueOf(uid);// 自己的id
            // 如果是自己的照片就显示删除按钮否则不显示
            if (TextUtils.equals(String.valueOf(show.uid), myid)) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }
        bottomLayout.setOnClickListener(clickListener);
        floatCommentLayout = parentView.findViewById(R.id.other_float_comment_layout);
        commentEdit = (EditText) parentView.findViewById(R.id.other_comment_edit);
        commentEdit.addTextChangedListener(commentWatcher);
        commentButton = (ImageView) parentView.findViewById(R.id.other_btn_comment);
        // The send button starts disabled; the text watcher on commentEdit is the only other hook
        // this page adds to the input.
        commentButton.setEnabled(false);
        commentButton.setOnClickListener(clickListener);
    }

}
