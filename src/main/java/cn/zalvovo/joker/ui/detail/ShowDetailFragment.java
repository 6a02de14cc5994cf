/*
 * Shows one show's detail page. onCreate takes the show from the arguments. createContentView
 * binds the comment and delete controls, then places an owner or guest panel in topic_container.
 * The click, delete and text listeners are field initializers, so they exist before bindViews
 * attaches them. They reach back into the package-private fields for the views, the show and the
 * shared dialog.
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

public class ShowDetailFragment extends SwipeExitFragment {

    /**
     * Set from the "bundle_show_bean" argument in onCreate(Bundle); stays null if no arguments were
     * given.
     */
    Show show;

    /**
     * Builds the owner panel with the same show argument this page received.
     */
    private OwnTopicDetailFragment createOwnerFragment() {
        OwnTopicDetailFragment ownerFragment = new OwnTopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_show_bean", show);
        ownerFragment.setArguments(bundle);

        return ownerFragment;
    }

    private TopicDetailFragment createGuestFragment() {
        TopicDetailFragment topicDetailFragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_show_bean", show);
        topicDetailFragment.setArguments(bundle);
        return topicDetailFragment;
    }

    private void showActionFragment() {
        int curUserId = ServiceLocator.getUserApi().getUserId(getActivity());

        // 如果发表的人不是自己，则显示访客面板
        SwipeExitFragment fragment = null;
        // The two conditions are complementary, so exactly one panel is chosen and fragment is
        // never null at the replace.
        if (curUserId != show.uid.intValue()) {
            fragment = createGuestFragment();
        }

        if (curUserId == show.uid.intValue()) {
            fragment = createOwnerFragment();
        }

        getFragmentManager().beginTransaction().replace(R.id.topic_container, fragment).commit();
    }

    /**
     * One dialog slot shared by the comment-loading, delete-confirm and delete-loading dialogs.
     * Listeners dismiss it before overwriting it, and the post and delete callbacks dismiss it
     * when they finish.
     */
    Dialog dialog;

    private void bindViews(View root) {
        ImageView deleteView;

        deleteView = (ImageView) root.findViewById(R.id.iv_delete_show);
        deleteView.setOnClickListener(clickListener);
        // The delete icon is only toggled for a logged-in user, comparing ids as strings. When the
        // user is logged out, it keeps the visibility set in the layout.
        if (ServiceLocator.getUserApi().isLoggedIn(getActivity())) {
            String curId = String.valueOf(ServiceLocator.getUserApi().getUserId(getActivity()));
            boolean isShow = TextUtils.equals(String.valueOf(show.uid), curId);
            deleteView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        // The same clickListener serves the delete icon, this bar and the comment button, and it
        // switches on the view id.
        bottomButton = root.findViewById(R.id.ll_bottom_btn);
        bottomButton.setOnClickListener(clickListener);

        commentLayout = root.findViewById(R.id.float_comment_layout);

        commentEdit = (EditText) root.findViewById(R.id.comment_edit);
        commentEdit.addTextChangedListener(commentWatcher);

        commentButton = (ImageView) root.findViewById(R.id.btn_comment);
        commentButton.setEnabled(false);
        commentButton.setOnClickListener(clickListener);

    }

    @Override
    protected String getTitle() {
        return getString(R.string.topic_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            show = bundle.getParcelable("bundle_show_bean");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_topic_detail, null);

        bindViews(root);

        // Runs after bindViews. Both depend on show having been set in onCreate, which runs before
        // the view is created.
        showActionFragment();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData(true) is called on every onActivityCreated, after the parent's handling.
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

    /**
     * Handed to the confirm dialog that ShowDetailClickListener builds for the delete icon.
     */
    View.OnClickListener deletingListener = new ShowDetailDeleteListener(this);

    /**
     * Bottom bar and floating comment layout. ShowDetailClickListener hides the bar and shows the
     * layout when the bar is tapped.
     */
    View bottomButton;
    View commentLayout;
    /**
     * Read by ShowDetailClickListener for the text to post, and cleared by CommentPostCallback.
     */
    EditText commentEdit;
    ImageView commentButton;

    /**
     * 提交评论按钮事件监听
     */
    private View.OnClickListener clickListener = new ShowDetailClickListener(this);

    private TextWatcher commentWatcher = new CommentTextWatcher(this);
}
