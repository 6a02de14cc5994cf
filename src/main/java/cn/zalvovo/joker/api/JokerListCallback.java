/*
 * Turns ApiCallback results for joke lists into TypeCallback calls: failures carry only the error
 * message, a null or empty list is reported as NO_MORE_DATA, and a non-empty list goes with the ad
 * config and caller's callback to a JokerAdLoader.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.JokerInfo;

import java.util.List;

final class JokerListCallback extends ApiCallback<List<JokerInfo>> {

    final TypeCallback callback;

    JokerListCallback(TypeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig adData) {
        callback.onFailure(context, errorCode.message);
    }

    @Override
    public void onSuccess(Context context, List<JokerInfo> jokeInfos, AdSlotConfig adData) {
        // An empty page thus yields onFailure then onFinish for the caller; this class never calls
        // callback.onSuccess directly.
        final boolean hasData = jokeInfos != null && jokeInfos.size() > 0;
        if (hasData) {
            new JokerAdLoader(this)
                    .loadAds(context, adData, jokeInfos, callback);
        } else {
            onFailure(context, ErrorCode.NO_MORE_DATA, adData);
        }
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig adData) {
        callback.onFinish(context);
    }


}
