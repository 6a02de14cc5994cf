/*
 * Lists hot shows in a waterfall list, loaded 20 at a time through loadHotShows. Pull-to-refresh,
 * pull-to-load-more, refresh() and onReload all end in loadTopics, which sends the request with a
 * TopicLoadCallback. That callback fills the package-private adapter and switches load-more on
 * listView. DeleteLoadCallback reaches refresh() through page index 2 of HomeFragment. Tapping an
 * item opens ShowDetailFragment with the show stored under "bundle_show_bean".
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.adapter.ShowAdapter;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.ui.BaseFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener;
import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.XListViewListener;

public class TopicFragment extends BaseFragment implements OnItemClickListener {
    private View rootView;
    PlaWaterfallListView listView;
    ShowAdapter adapter;

    private XListViewListener refreshListener = new TopicRefreshListener(this);

    private void initViews() {
        listView = (PlaWaterfallListView) rootView.findViewById(android.R.id.list);
        // Load-more stays off until a page comes back full.
        listView.setPullLoadEnable(false);
        adapter = new ShowAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(refreshListener);
        listView.setOnItemClickListener(this);

        ViewGroup topBar = (ViewGroup) rootView.findViewById(R.id.rl_go_show);
        // The source string tells the publish page which list opened it.
        topBar.setOnClickListener(new OpenPublishClickListener(this, "TopicFragment"));
    }

    void loadTopics(Context ctx, boolean refresh) {
        // The loading view appears only while the list is empty; otherwise the list's own refresh
        // indicator shows progress.
        if (adapter.getCount() == 0) {
            showLoading(R.id.fragment_topic_container);
        }

        // A refresh restarts at offset 0, and load-more continues after what is shown; for
        // example, 20 items loaded gives offset 20.
        int offset = refresh ? 0 : adapter.getCount();
        ServiceLocator.getShowApi().loadHotShows(ctx, offset, 20,
                new TopicLoadCallback(this, refresh));
    }

    /**
     * 刷新页面数据
     */
    public void refresh() {
        // With exactly one item, the list is emptied first so loadTopics sees a count of 0 and
        // shows the loading view. Larger lists stay visible until the reply replaces them.
        if (adapter.getCount() == 1) {
            adapter.clearItems();
        }
        refreshListener.onRefresh(listView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept, so when the view is recreated it is reused and the data is not
        // loaded again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_topic, null);
            initViews();
            loadTopics(getActivity(), true);
        }
        return rootView;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.topic);
    }

    @Override
    public void onReload(Context ctx) {
        super.onReload(ctx);
        loadTopics(ctx, true);
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        Show show = (Show) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // ShowDetailFragment.onCreate reads the show back under this same key.
        bundle.putParcelable("bundle_show_bean", show);
        startFragment(new ShowDetailFragment(),bundle);
    }
}
