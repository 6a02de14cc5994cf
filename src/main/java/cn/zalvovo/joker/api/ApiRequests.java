/*
 * Builds one RequestParams per server operation, sets its action code and the fields that
 * operation needs, and sends it through a background task. Most operations use execute, which
 * wraps request and callback in an ApiCall and runs a NetworkApiTask; checkVersion uses
 * executeOffline and OfflineApiTask against the app-center URL instead. Results come back only
 * through the callback passed in. The three list loaders that take a TypeCallback wrap it in an
 * adapter that turns a null or empty list into a NO_MORE_DATA failure and passes a non-empty one
 * to an ad loader.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.entity.VersionInfo;
import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.entity.User;

import java.util.List;

public class ApiRequests {

    /**
     * The handler is wrapped in a FeedbackListCallback, so an empty page reaches it as onFailure
     * with the NO_MORE_DATA message, followed by onFinish.
     */
    public static void loadFeedbackList(Context context, int id, int offset, int size, TypeCallback<List<Feedback>> handler) {
        RequestParams request = new RequestParams(3006);
        request.itemId = id;
        request.offset = offset;
        request.size = size;
        execute(context, request, new FeedbackListCallback(handler));
    }

    /**
     * Shares its action code with loadShows; the uid set here is the only difference in the
     * request.
     */
    public static void loadUserShows(Context context, int offset, int size, int uid, ApiCallback<List<Show>> handler) {
        RequestParams request = new RequestParams(3005);
        request.offset = offset;
        request.uid = uid;
        request.size = size;
        execute(context, request, handler);
    }

    /**
     * id and type go into the same itemId and type fields that vote and postFeedback use; only the
     * action code differs.
     */
    public static void submitReport(Context context, int id, int type, ApiCallback<Void> handler) {
        RequestParams request = new RequestParams(3003);
        request.itemId = id;
        request.type = type;
        execute(context, request, handler);
    }

    public static void postFeedback(Context context, int type, int itemId, String content, ApiCallback<Void> handler) {
        RequestParams request = new RequestParams(2003);
        request.itemId = itemId;
        request.type = type;
        request.content = content;
        execute(context, request, handler);
    }

    public static void removeShow(Context context, int id, ApiCallback<Void> handler) {
        RequestParams request = new RequestParams(3007);
        request.itemId = id;
        execute(context, request, handler);
    }

    /**
     * The ApiCall keeps the application context, while the task is built with the raw ctx and uses
     * it when passing the reply to the ad loader.
     */
    private static <T> void execute(Context ctx, RequestParams request, ApiCallback<T> handler) {
        ApiCall<T> call = new ApiCall<T>(ctx, request, handler);
        new NetworkApiTask(ctx).execute(call);
    }

    public static void loadCurrentUser(Context ctx, ApiCallback<User> handler) {
        RequestParams request = new RequestParams(1008);
        execute(ctx, request, handler);
    }

    /**
     * Same action code as loadCurrentUser; setting uid is the only difference between the two
     * requests.
     */
    public static void loadUserById(Context ctx, ApiCallback<User> handler, int uid) {
        RequestParams request = new RequestParams(1008);
        request.uid = uid;
        execute(ctx, request, handler);
    }

    public static void checkAccount(Context ctx, String account, ApiCallback<Void> handler) {
        RequestParams request = new RequestParams(1006);
        request.account = account;
        execute(ctx, request, handler);
    }

    /**
     * account and passwd are put into the request body exactly as given; nothing here transforms
     * them.
     */
    public static void login(Context ctx, String account, String passwd, ApiCallback<User> handler) {
        RequestParams request = new RequestParams(1001);
        request.account = account;
        request.passwd = passwd;
        execute(ctx, request, handler);
    }

    /**
     * Each string goes into its own field; a null argument leaves that field unset.
     */
    public static void updateProfile(Context ctx, String headPhoto, String background, String nickname, ApiCallback<Void> handler) {
        RequestParams request = new RequestParams(1007);
        request.headUrl = headPhoto;
        request.backgroundUrl = background;
        request.nickName = nickname;
        execute(ctx, request, handler);
    }

    /**
     * The array is stored by reference, and serialization happens later in the task, so changes to
     * it before then change what is sent.
     */
    public static void publishShow(Context ctx, String description, String[] imageUrls, ApiCallback<Void> handler) {
        RequestParams request = new RequestParams(3010);
        request.description = description;
        request.picUrls = imageUrls;
        execute(ctx, request, handler);
    }

    /**
     * pageNo is stored in the offset field; the handler is wrapped in a FeedbackReplyCallback with
     * the same empty-page handling as loadFeedbackList.
     */
    public static void loadFeedbackReplies(Context ctx, int pageNo, int pageSize, int feedbackId, TypeCallback<List<Feedback>> handler) {
        RequestParams request = new RequestParams(2004);
        request.itemId = feedbackId;
        request.offset = pageNo;
        request.size = pageSize;
        execute(ctx, request, new FeedbackReplyCallback(handler));
    }

    /**
     * Unlike loadJokes, the handler gets the parsed list directly, so an empty page arrives as
     * onSuccess with an empty list or null.
     */
    public static void loadJokeList(Context ctx, int pageNo, int pageSize, ApiCallback<List<JokerInfo>> handler) {
        RequestParams request = new RequestParams(3004);
        request.offset = pageNo;
        request.size = pageSize;
        execute(ctx, request, handler);
    }

    /**
     * Same wrapping as execute, but the OfflineApiTask takes no context and adds package info
     * instead of device info.
     */
    private static <T> void executeOffline(Context ctx, RequestParams request, ApiCallback<T> handler) {
        ApiCall<T> call = new ApiCall<T>(ctx, request, handler);
        new OfflineApiTask().execute(call);
    }

    /**
     * Only the action is set here; the task adds os and packageId before sending.
     */
    public static void checkVersion(Context ctx, ApiCallback<VersionInfo> handler) {
        RequestParams request = new RequestParams(1002);
        executeOffline(ctx, request, handler);
    }

    public static void register(Context ctx, String account, String passwd, ApiCallback<User> handler) {
        RequestParams request = new RequestParams(1002);
        request.account = account;
        request.passwd = passwd;
        execute(ctx, request, handler);
    }

    /**
     * type selects the list alongside paging; the callback is wrapped in a JokerListCallback.
     */
    public static void loadJokes(Context ctx, int pageNo, int pageSize, int type, TypeCallback<List<JokerInfo>> callback) {
        RequestParams request = new RequestParams(2001);
        request.offset = pageNo;
        request.size = pageSize;
        request.type = type;
        execute(ctx, request, new JokerListCallback(callback));
    }

    public static void loadShows(Context ctx, int pageNo, int pageSize, ApiCallback<List<Show>> callback) {
        RequestParams request = new RequestParams(3005);
        request.offset = pageNo;
        request.size = pageSize;
        execute(ctx, request, callback);
    }

    /**
     * contact and content are the only fields set besides the action.
     */
    public static void sendContactFeedback(Context ctx, String content, String contact, ApiCallback<Feedback> handler) {
        RequestParams param = new RequestParams(1003);
        param.contact = contact;
        param.content = content;
        execute(ctx, param, handler);
    }

    public static void loadHotShows(Context ctx, int pageNo, int pageSize, ApiCallback<List<Show>> callback) {
        RequestParams request = new RequestParams(3008);
        request.offset = pageNo;
        request.size = pageSize;
        execute(ctx, request, callback);
    }

    /**
     * The handler's typeToken resolves to Object for an ApiCallback<Object> subclass, so data is
     * parsed against Object.
     */
    public static void vote(Context ctx, int id, int type, ApiCallback<Object> handler) {
        RequestParams request = new RequestParams(2002);
        request.itemId = id;
        request.type = type;
        execute(ctx, request, handler);
    }

}
