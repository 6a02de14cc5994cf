/*
 * Background task that flips a joke's collected state in the local cache for the current user: it
 * deletes the type-1 row when isCollected is 1 and saves one otherwise. doInBackground writes the
 * status and the new state onto the PageRequest passed as the first parameter and calls onResult.
 * onPostExecute then routes the same request to onSuccess or onFailure, followed by onFinish.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.dao.JokerCacheDao;
import cn.zalvovo.joker.entity.JokerInfo;

import org.aurora.library.concurrent.task.BackgroundTask;

class JokeCollectTask extends BackgroundTask {
    final JokeDetailFragment detailFragment;
    final Context context;
    final int isCollected;
    final JokerInfo joke;

    JokeCollectTask(JokeDetailFragment detailFragment, Context context, int isCollected, JokerInfo joke) {
        this.detailFragment = detailFragment;
        this.context = context;
        this.isCollected = isCollected;
        this.joke = joke;
    }

    /**
     * Expects params[0] to be a PageRequest; any other type fails the cast.
     */
    protected PageRequest toggleInBackground(Object... params) {
        PageRequest request = (PageRequest) params[0];
        String uid;
        try {
            // The user's sign keys the row, as in the history task; it is not checked for empty.
            uid = ServiceLocator.getUserApi().getSign(context);
            // Toggle: remove the entry when already set, otherwise add it; data holds the new state
            if (isCollected == 1) {
                boolean deleted = JokerCacheDao.getInstance().deleteOne(joke.id.intValue(), 1, uid);
                // A failed delete keeps data at 1 and a failed save keeps it at 0, so data always
                // reflects the state actually stored.
                request.status = deleted ? "success" : "failed";
                if (deleted) {
                    request.data = 0;
                } else {
                    request.data = 1;
                }
            } else {
                boolean added = JokerCacheDao.getInstance().save(joke, 1, uid);
                request.status = added ? "success" : "failed";
                if (added) {
                    request.data = 1;
                } else {
                    request.data = 0;
                }
            }
        } finally {
            // In finally with no catch, so onResult runs with whatever status and data were set
            // even if getSign or the DAO throws; the exception still propagates and the return is
            // skipped.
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
        // Called after either branch, so the callback's onFinish runs once per completed task.
        request.callback.onFinish(request.context, status);
    }

    @Override
    protected void onPostExecute(Object result) {
        onTaskResult((PageRequest) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return toggleInBackground(params);
    }
}
