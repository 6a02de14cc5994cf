/*
 * Shows the comments for one topic in a pull-to-refresh list, loading 20 at a time. onCreate takes
 * the topic id from the arguments, and onCreateView builds the list once and starts the first
 * load. Refresh, load-more, onReload and refreshComments all go through loadComments. Its
 * CommentsLoadCallback fills the adapter and decides whether more comments can be loaded.
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.zalvovo.joker.adapter.FeedbackAdapter;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.ui.BaseFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

public class TopicCommentsFragment extends BaseFragment {

    /**
     * These fields are package-visible so that CommentsLoadCallback can stop the list's
     * indicators, toggle load-more and read the adapter's count.
     */
    XListView listView;
    private View rootView;
    FeedbackAdapter adapter;
    private int topicId;

    private AdapterView.OnItemClickListener itemClickListener = new CommentItemClickListener(this);

    private XListViewListener refreshListener = new CommentsRefreshListener(this);

    private void initViews() {
        listView = (XListView) rootView.findViewById(android.R.id.list);
        // Load-more starts off, and the callback turns it on only after a full page arrives.
        listView.setPullLoadEnable(false);
        listView.setOnItemClickListener(itemClickListener);
        listView.setXListViewListener(refreshListener);
        adapter = new FeedbackAdapter();
        listView.setAdapter(adapter);
    }

    void loadComments(Context context, final boolean refreshing) {
        // The full-screen loading state appears only while no comments are shown.
        if (adapter.getCount() == 0) {
            showLoading(R.id.comments_container);
        }
        // The offset is 0 for a refresh and equals the number of loaded comments for load-more.
        // For example, with 40 comments shown, the next request starts at 40.
        int position = 0;
        if (!refreshing) {
            position = adapter.getCount();
        }
        ServiceLocator.getShowApi().loadFeedbackList(context, topicId, position, 20, new CommentsLoadCallback(this, refreshing));
    }

    public void refreshComments() {
        refreshListener.onRefresh(listView);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so the list is set up and first loaded
        // only once for each fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.comments_list_layout, null);
            initViews();
            loadComments(getActivity(), true);
        }
        return rootView;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.topic_comment);
    }

    @Override
    public void onReload(Context context) {
        loadComments(context, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // Without arguments, topicId stays at 0.
            topicId = data.getInt("bundle_key_id");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData may trigger onReload as well, so a second refresh can follow the one in
        // onCreateView.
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
