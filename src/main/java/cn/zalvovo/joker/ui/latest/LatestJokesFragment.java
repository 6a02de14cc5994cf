/*
 * Lists the newest jokes in a pull-to-refresh list. The view is built once and kept in rootView,
 * so later onCreateView calls return the same tree without starting another load. loadJokes asks
 * the joke API for pages of 20 from an offset and hands the reply to LatestLoadCallback, which
 * fills or extends the adapter. The first build, the refresh and load-more gestures, and reloads
 * after an error all go through loadJokes. refreshJoke updates the counts on one visible card in
 * place.
 */
package cn.zalvovo.joker.ui.latest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.adapter.CardHolder;
import cn.zalvovo.joker.adapter.JokerAdapter;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.BaseFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.list.xlistview.XListView;

public class LatestJokesFragment extends BaseFragment {

    private  View rootView;

    JokerAdapter adapter;

    XListView listView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the root keeps the adapter and its loaded jokes when the fragment's view is
        // recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_latest, null);
            listView = (XListView) rootView.findViewById(R.id.listView);
            // Load-more stays off until a full page arrives; LatestLoadCallback turns it on.
            listView.setPullLoadEnable(false);
            adapter = new JokerAdapter();
            listView.setAdapter(adapter);
            bindListeners();
            loadJokes(getActivity(),true);
        }
        return rootView;
    }

    @Override
    protected String getTitle() {
        return "最新笑话";
    }


    private void bindListeners() {
        adapter.setLoginListener(new LatestNeedLoginListener(this));
        adapter.setActionListener(new LatestJokeClickListener(this));
        listView.setXListViewListener(new LatestRefreshListener(this));
    }


    void loadJokes (Context context,boolean refresh) {
        if (adapter.getCount() == 0) {
            // The loading view is only shown over an empty list, so refreshing keeps existing
            // jokes visible.
            showLoading(R.id.rl_latest_jokes);
        }
        // A refresh starts at offset 0, while a load-more continues from the current count; with
        // 20 jokes shown, from is 20. The value 1 after the page size is what differs from the
        // popular list's call, which passes 0.
        int from = refresh ? 0 : adapter.getCount();
        ServiceLocator.getJokeApi().loadJokes(context, from, 20,
                1, new LatestLoadCallback(this, refresh));
    }

    @Override
    public void onReload(Context activity) {
        super.onReload(activity);
        loadJokes(activity,true);
    }



    public void refreshJoke(JokerInfo joke) {
        // Cards are found by a tag equal to the joke id, and each card keeps its holder under
        // R.id.joke_holder. A joke that is not on screen is skipped.
        View view = listView.findViewWithTag(joke.id);
        if (view != null) {
            CardHolder holder = (CardHolder) view.getTag(R.id.joke_holder);
            holder.bindCounts(joke);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
