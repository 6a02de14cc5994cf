/*
 * Facade reached through ServiceLocator; both methods forward their arguments unchanged,
 * submitFeedback to postFeedback and submitContactFeedback to sendContactFeedback.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.entity.Feedback;

public class FeedbackApi extends BaseApi {

    public void submitFeedback(Context context, int type, int itemId, String content, ApiCallback<Void> handler) {
        ApiRequests.postFeedback(context, type, itemId, content, handler);
    }

    public void submitContactFeedback(Context ctx, String content, String contact, ApiCallback<Feedback> handler) {
        ApiRequests.sendContactFeedback(ctx, content, contact, handler);
    }


}
