/*
 * Collects or uncollects one JokerInfo in a background step and reports back through the
 * PageRequest given as the first execute argument. The background step gets the user's sign, then
 * deletes or saves the item in JokerCacheDao depending on isCollected. It stores the resulting
 * collected state and a status string in the request. onPostExecute then calls the request
 * callback's onSuccess or onFailure, followed by onFinish.
 */
package cn.zalvovo.joker.adapter;

import android.content.Context;

import org.aurora.library.concurrent.task.BackgroundTask;

import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.dao.JokerCacheDao;
import cn.zalvovo.joker.entity.JokerInfo;

class CollectToggleTask extends BackgroundTask {

	final JokerAdapter adapter;
	final Context context;
	final int isCollected;
	final JokerInfo info;

	CollectToggleTask(JokerAdapter adapter, Context context, int isCollected,
			JokerInfo info) {
		this.adapter = adapter;
		this.context = context;
		this.isCollected = isCollected;
		this.info = info;
	}

	/**
	 * args[0] must be a PageRequest with its callback and context set; any further arguments are
	 * ignored.
	 */
	protected PageRequest toggleInBackground(Object... args) {
		PageRequest pageRequest = (PageRequest) args[0];

		try {
			String token = ServiceLocator.getUserApi().getSign(context);
			boolean result;
			// 1 means the item is already collected, so the toggle removes it; any other value
			// saves it.
			if (isCollected == 1) { // 删除
				result = JokerCacheDao.getInstance().deleteOne(info.id, 1, token);
				// On delete, data is 0 when it worked and 1 when it failed, i.e. the resulting
				// collected state.
				pageRequest.data = !result ? 1 : 0;
				pageRequest.status = result ? "success" : "failed";
			} else { // 保存
				result = JokerCacheDao.getInstance().save(info, 1, token);
				// On save, data is 1 when it worked and 0 when it failed, again the resulting
				// collected state.
				pageRequest.data = !result ? 0 : 1;
				pageRequest.status = result ? "success" : "failed";
			}
		} finally {
			// == 通知状态改变
			pageRequest.callback.onResult(pageRequest.context, pageRequest.status, pageRequest.data);
		}

		return pageRequest;
	}

	protected void applyResult(PageRequest request) {
		String result = request.status;
		// Only the exact status "success" counts. "failed" or an unset status goes to onFailure,
		// with the status as the message.
		if ("success".equals(result)) {
			request.callback.onSuccess(request.context, request.data);
		} else {
			request.callback.onFailure(request.context, result);
		}
		// == 通知改变完成
		request.callback.onFinish(request.context, result);
	}

	@Override
	protected void onPostExecute(Object obj) {
		applyResult((PageRequest) obj);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return toggleInBackground(params);
	}
}
