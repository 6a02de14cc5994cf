/*
 * Reads one page of browsing history from the local joke cache off the main thread. doInBackground
 * takes the PageRequest from the execute arguments, fills its status and data, and calls the
 * callback's onResult there. onPostExecute then calls onSuccess or onFailure, followed by
 * onFinish. The offset and page size are fixed when the task is built.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.dao.JokerCacheDao;
import cn.zalvovo.joker.entity.JokerInfo;

import org.aurora.library.concurrent.task.BackgroundTask;

import java.util.List;

class HistoryLoadTask extends BackgroundTask {

	final BrowseHistoryFragment fragment;

	final Context context;

	final int offset;

	final int pageSize;

	HistoryLoadTask(BrowseHistoryFragment fragment, Context context, int offset,
			int pageSize) {
		super();
		this.fragment = fragment;
		this.context = context;
		this.offset = offset;
		this.pageSize = pageSize;
	}

	protected PageRequest loadJokes(Object... params) {
		PageRequest request = (PageRequest) params[0];
		try {
			// The sign returned by the user API serves as the user id that scopes the cache query.
			String userId = ServiceLocator.getUserApi().getSign(context);
			// When there is no sign (logged out), status and data stay unset, so deliverResult
			// reports a failure.
			if (!TextUtils.isEmpty(userId)) {
				List<JokerInfo> jokes = JokerCacheDao.getInstance().queryPage(
						offset, pageSize, 0,userId);
				// A null or empty page gets the no-more-data message, for example an offset of 20
				// on a history of 20 items.
				request.status = (jokes != null && jokes.size() > 0) ? "success"
						: ErrorCode.NO_MORE_DATA.message;
				request.data = jokes;
			}
		} finally {
			// Because this is in finally, onResult runs on the background thread even when the
			// query throws, with whatever status and data were set so far.
			request.callback.onResult(request.context,request.status, request.data);
		}
		return request;
	}

	protected void deliverResult(PageRequest result) {
		String status = result.status;
		if ("success".equals(status)) {
			result.callback.onSuccess(result.context,result.data);
		} else {
			result.callback.onFailure(result.context,status);
		}
		// onFinish follows both branches, so the list's refresh and load-more indicators stop
		// after every load.
		result.callback.onFinish(result.context,status);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((PageRequest) result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadJokes(params);
	}
}
