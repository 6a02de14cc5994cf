/*
 * Background task that records the joke shown by the detail fragment as a type-0 entry in the
 * local cache for the current user, once per user. saveInBackground runs through doInBackground
 * and sets the PageRequest status. onPostExecute then routes the request to the callback's
 * onSuccess or onFailure, and always to onFinish afterwards.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.dao.JokerCacheDao;

import org.aurora.library.concurrent.task.BackgroundTask;

class JokeHistoryTask extends BackgroundTask {
    final JokeDetailFragment detailFragment;
    final Context context;

    JokeHistoryTask(JokeDetailFragment detailFragment, Context context) {
        this.detailFragment = detailFragment;
        this.context = context;
    }

    protected PageRequest saveInBackground(Object... params) {
        PageRequest request = (PageRequest) params[0];
        String uid;
        try {
            uid = ServiceLocator.getUserApi().getSign(context);
            // With no user sign the status stays as the request had it, so nothing is saved.
            if (!TextUtils.isEmpty(uid)) {
                // Only store the joke once per user
                if (JokerCacheDao.getInstance().exists(detailFragment.joke.id.intValue(), 0, uid)) {
                    // An existing entry is reported as failed, so a duplicate cannot be told apart
                    // from a failed save by status alone.
                    request.status = "failed";
                } else {
                    request.status = JokerCacheDao.getInstance().save(detailFragment.joke, 0, uid) ? "success" : "failed";
                }
            }
        } finally {
            // Runs even when getSign or the DAO throws, passing the status as it stood at that
            // point.
            request.callback.onResult(request.context, request.status, request.data);
        }
        return request;
    }

    protected void onTaskResult(PageRequest request) {
        String status = request.status;
        if ("success".equals(status)) {
            request.callback.onSuccess(request.context, request.data);
        } else {
            request.callback.onFailure(request.context, status);
        }
        request.callback.onFinish(request.context, status);
    }

    @Override
    protected void onPostExecute(Object result) {
        onTaskResult((PageRequest) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveInBackground(params);
    }
}
