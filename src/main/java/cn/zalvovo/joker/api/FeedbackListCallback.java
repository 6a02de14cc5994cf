/*
 * Adapts ApiCallback delivery to a TypeCallback for feedback lists: failures pass on only the
 * error message, a null or empty list becomes a NO_MORE_DATA failure, and a non-empty list goes
 * with the ad config and the caller's callback to a FeedbackAdLoader.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.Feedback;

import java.util.List;

final class FeedbackListCallback extends ApiCallback<List<Feedback>> {

    final TypeCallback callback;

    FeedbackListCallback(TypeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode,AdSlotConfig adData) {
        callback.onFailure(context, errorCode.message);
    }

    @Override
    public void onSuccess(Context context, List<Feedback> feedbackList,  AdSlotConfig adData) {
        // deliverResult calls onFinish after this, so an empty page gives the caller onFailure
        // then onFinish; this class never calls callback.onSuccess itself.
        final boolean hasData = feedbackList != null && feedbackList.size() > 0;
        if (hasData) {
            new FeedbackAdLoader(this)
                    .loadAds(context, adData, feedbackList, callback);
        } else {
            onFailure(context, ErrorCode.NO_MORE_DATA,adData);
        }
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig adData) {
        callback.onFinish(context);
    }


}
