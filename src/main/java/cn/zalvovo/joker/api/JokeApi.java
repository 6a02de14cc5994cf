/*
 * Facade for jokes, votes, reports and feedback replies; every method forwards its arguments
 * unchanged to ApiRequests. loadJokes and loadFeedbackReplies take a TypeCallback that ApiRequests
 * wraps in a list adapter, while vote, reportJoke and loadJokeList hand the ApiCallback straight
 * to the task.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.entity.JokerInfo;

import java.util.List;

public class JokeApi extends BaseApi {

    /**
     * offset and size become pageNo and pageSize in ApiRequests and land in the request's offset
     * and size fields.
     */
    public void loadJokes(Context context, int offset, int size, int type, TypeCallback<List<JokerInfo>> callback) {
        ApiRequests.loadJokes(context, offset, size, type, callback);
    }

    public void vote(Context ctx, int id, int type, ApiCallback<Object> handler) {
        ApiRequests.vote(ctx, id, type, handler);
    }

    public void loadFeedbackReplies(Context ctx, int pageNo, int pageSize, int feedbackId,
                                    TypeCallback<List<Feedback>> handler) {
        ApiRequests.loadFeedbackReplies(ctx, pageNo, pageSize, feedbackId, handler);
    }

    public void reportJoke(Context ctx, int id, int type, ApiCallback<Void> handler) {
        ApiRequests.submitReport(ctx, id, type, handler);
    }

    public void loadJokeList(Context context, int offset, int size, ApiCallback<List<JokerInfo>> handler) {
        ApiRequests.loadJokeList(context, offset, size, handler);
    }


}
