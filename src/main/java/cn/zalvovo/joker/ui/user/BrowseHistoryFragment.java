/*
 * Shows the signed-in user's browsing history as a paged list of jokes read from a local cache.
 * createContentView inflates the layout, wires the list and adapter, and loads the first page.
 * Pull-to-refresh and load-more then call loadHistory again through the list listener. Each load
 * builds a PageRequest and runs a HistoryLoadTask, whose result reaches a HistoryResultCallback
 * that fills or extends the adapter. The adapter and list fields are package-visible because those
 * helper classes read and update them directly.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.PageCallback;
import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.adapter.CardHolder;
import cn.zalvovo.joker.adapter.JokerAdapter;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.SwipeExitFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

public class BrowseHistoryFragment extends SwipeExitFragment {

	JokerAdapter adapter;

	XListView listView;

	private XListViewListener listViewListener = new HistoryListViewListener(this);

	private <T> void requestPage(Context context,
			int offset, int pageSize, PageCallback<T> callback) {
		PageRequest<T> request = new PageRequest<T>(context,callback);
		// The request is the task's only execute argument; HistoryLoadTask reads it back as
		// params[0] and fills in its status and data.
		new HistoryLoadTask(this,context, offset, pageSize).execute(request);
	}

	/**
	 * Load history
	 */
	void loadHistory(Context context, boolean isRefresh) {
		// The loading view appears only for an empty list, so a load-more on a filled list keeps
		// the items visible.
		if (adapter.getCount() == 0) {
			showLoading(R.id.history_container);
		}
		// Refresh starts at offset 0, while load-more uses the current item count as the offset.
		// With 40 items shown, the next request covers rows 40 to 59 in pages of 20.
		requestPage(context, isRefresh ? 0 : adapter.getCount(), 20,
				new HistoryResultCallback(this, isRefresh));
	}

	/**
	 * Init the list
	 */
	private void initList(View rootView) {
		listView = (XListView) rootView.findViewById(android.R.id.list);
		listView
				.setPullLoadEnable(false);
		adapter = new JokerAdapter();
		listView.setAdapter(adapter);
		listView.setXListViewListener(listViewListener);
		adapter.setActionListener(new HistoryItemListener(this));
		adapter.setLoginListener(new HistoryEmptyListener(this));
	}

	/**
	 * Triggers a refresh through the list's listener.
	 */
	public void refresh() {
		listViewListener.onRefresh(listView);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.broswer_history);
	}

	/**
	 * Reloads the history from the first page.
	 */
	@Override
	public void onReload(Context context) {
		loadHistory(context, true);
	}

	/**
	 * Update the view of the item if it is shown in the list
	 */
	public void updateItem(JokerInfo jokerInfo) {
		// Finds the row view whose tag equals the joke id. A joke that is not currently on screen
		// yields null, and nothing is updated.
		View item = listView.findViewWithTag(jokerInfo.id);
		if (item != null) {
			CardHolder holder = (CardHolder) item
					.getTag(R.id.joke_holder);
			holder.bindCounts(jokerInfo);
		}
	}

	/**
	 * Create the content view
	 */
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_history, null);
		initList(rootView);
		// Every newly created content view starts again from the first page.
		loadHistory(rootView.getContext(), true);
		return rootView;
	}
}
