/*
 * Clears one account's cached entries off the main thread and reports the result to the callback
 * carried by a PageRequest. doInBackground expects the request as params[0], sets its status to
 * "success" or "failed" only when the query finds entries, and returns the same object.
 * onPostExecute then sends it to finish, which picks onSuccess or onFailure and always calls
 * onFinish.
 */
package cn.zalvovo.joker.ui.user;

import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.dao.JokerCacheDao;
import cn.zalvovo.joker.entity.JokerInfo;

import org.aurora.library.concurrent.task.BackgroundTask;

import java.util.List;

/**
 * 使用Async方式处理数据库的执行操作
 *
 */
class CollectionClearTask extends
        BackgroundTask {

    final String account;

    public CollectionClearTask(PersonalCenterFragment fragment,String account) {
        super();
        this.fragment = fragment;
        this.account=account;
    }

    PersonalCenterFragment fragment;

    @Override
    protected void onPostExecute(Object result) {
        finish((PageRequest) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return clearInBackground(params);
    }

    protected PageRequest clearInBackground(Object[] params) {
        // params[0] must be a PageRequest. The same object is returned, so the status written
        // below is the one finish reads.
        final PageRequest request = (PageRequest)params[0];
        try {
            final List<JokerInfo> jokes = JokerCacheDao.getInstance().queryAll(1,account);
            // With nothing cached, no delete runs and the status stays as the caller set it.
            if (jokes != null && jokes.size() > 0) {
                request.status = JokerCacheDao.getInstance().deleteAll(1,account) ? "success"
                        : "failed";
            }
        } finally {
            // Inside finally, on the background thread, so onResult runs even when the query or
            // delete throws, and it sees any status set above.
            request.callback.onResult(request.context, request.status, request.data);
        }
        return request;
    }

    protected void finish(PageRequest request){
        String status = request.status;
        // Only the exact string "success" counts; null or any other status goes to onFailure, and
        // onFinish follows either way.
        if ("success".equals(status)) {
            request.callback.onSuccess(request.context, request.data);
        } else {
            request.callback.onFailure(request.context, status);
        }
        request.callback.onFinish(request.context, status);
    }
}
