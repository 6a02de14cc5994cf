/*
 * Facade for show operations, reached through ServiceLocator.getShowApi; each method passes its
 * arguments unchanged to the ApiRequests method of the same name. Only loadFeedbackList takes a
 * TypeCallback and so gets the empty-list-to-failure adapter; the other methods receive the parsed
 * data or null directly.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.entity.Show;

import java.util.List;

public class ShowApi extends BaseApi{

    /**
     * id is sent as itemId; an empty page reaches handler as onFailure and then onFinish.
     */
    public void loadFeedbackList(Context context, int id, int offset, int size, TypeCallback<List<Feedback>> handler) {
        ApiRequests.loadFeedbackList(context, id, offset, size, handler);
    }

    /**
     * loadUserShows and loadShows use the same action code; uid is what tells them apart.
     */
    public void loadUserShows(Context context, int offset, int size, int uid, ApiCallback<List<Show>> handler) {
        ApiRequests.loadUserShows(context, offset, size, uid, handler);
    }

    public void loadShows(Context ctx, int pageNo, int pageSize, ApiCallback<List<Show>> callback) {
        ApiRequests.loadShows(ctx, pageNo, pageSize, callback);
    }

    public void removeShow(Context context, int id, ApiCallback<Void> handler) {
        ApiRequests.removeShow(context, id, handler);
    }

    public void publishShow(Context ctx, String description, String[] imageUrls, ApiCallback<Void> handler) {
        ApiRequests.publishShow(ctx, description, imageUrls, handler);
    }

    public void loadHotShows(Context ctx, int pageNo, int pageSize, ApiCallback<List<Show>> callback) {
        ApiRequests.loadHotShows(ctx, pageNo, pageSize, callback);
    }

}
