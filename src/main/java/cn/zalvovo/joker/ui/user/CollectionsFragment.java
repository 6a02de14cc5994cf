/*
 * Shows the collected jokes in a pull-to-refresh list. createContentView inflates the layout,
 * wires the list, adapter, item-click and login callbacks, and starts a first load. Pull-down,
 * load-more and onReload all go through loadCollections, which passes its cleared flag on to
 * JokerListCallback. refreshItem updates the counts of a visible card in place.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.adapter.CardHolder;
import cn.zalvovo.joker.adapter.JokerAdapter;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.SwipeExitFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

/**
 * 个人中心的收藏界面 用于显示已经收藏的段子
 */
public class CollectionsFragment extends SwipeExitFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.my_collection);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_collections, null);
        initViews(view);
        loadCollections(getHostActivity(), true);
        return view;
    }

    private void initViews(View view) {
        listView = (XListView) view.findViewById(android.R.id.list);
        // Load-more is switched off here, so the list does not call onLoadMore unless it is turned
        // on again.
        listView.setPullLoadEnable(false);
        adapter = new JokerAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(listener);
        adapter.setActionListener(new JokerItemClickListener(this));
        adapter.setLoginListener(new CollectionsEmptyListener(this));
    }

    /**
     * Created with the fragment, before createContentView runs, so it exists when initViews
     * registers it.
     */
    private XListViewListener listener = new CollectionsRefreshListener(this);

    void loadCollections(final Context context, final boolean cleared) {
        // The loading view covers the container only when the list is empty; later loads keep the
        // current items visible.
        if (adapter.getCount() == 0) {
            showLoading(R.id.collections_container);
        }
        // A cleared load starts at 0; otherwise it starts at the item count. For example, with 40
        // items shown the next request asks for 20 starting at 40.
        final int from = cleared ? 0 : adapter.getCount();
        final int size = 20;
        ServiceLocator.getJokeApi().loadJokeList(context, from, size, new JokerListCallback(this,cleared));
    }

    public void refreshItem(JokerInfo joke) {
        // Cards are found by a tag equal to the joke id; when no card carries it, for instance one
        // scrolled off screen, nothing is updated.
        final View view = listView.findViewWithTag(joke.id);
        if (view != null) {
            CardHolder holder = (CardHolder) view
                    .getTag(R.id.joke_holder);
            holder.bindCounts(joke);
        }
    }

    XListView listView;

    JokerAdapter adapter;

    @Override
    public void onReload(Context context) {
        loadCollections(context, true);
    }
}
