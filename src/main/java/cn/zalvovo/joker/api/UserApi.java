package cn.zalvovo.joker.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.zalvovo.joker.entity.User;

/**
 * Account requests and the signed-in session, kept in the app's default SharedPreferences.
 * The sign is both the request token and the user_sign key of the local collection and history rows.
 */
public class UserApi extends BaseApi {

    private static final String KEY_SIGN = "user_sign";
    private static final String KEY_UID = "user_id";
    private static final String KEY_NICK_NAME = "nick_name";
    /**
     * The key is spelled as it is stored; renaming it would lose the values saved under the old
     * key.
     */
    private static final String KEY_BACKGROUND_URL = "backgroudurl";
    private static final String KEY_ACCOUNT = "account";

    public void login(Context ctx, String account, String passwd, ApiCallback<User> handler) {
        ApiRequests.login(ctx, account, passwd, handler);
    }

    public void register(Context ctx, String account, String passwd, ApiCallback<User> handler) {
        ApiRequests.register(ctx, account, passwd, handler);
    }

    public void resetPassword(Context ctx, String account, ApiCallback<Void> handler) {
        ApiRequests.checkAccount(ctx, account, handler);
    }

    public void getUserInfo(Context ctx, ApiCallback<User> handler) {
        ApiRequests.loadCurrentUser(ctx, handler);
    }

    public void getUserInfo(Context ctx, ApiCallback<User> handler, int uid) {
        ApiRequests.loadUserById(ctx, handler, uid);
    }

    public void updateProfile(Context ctx, String headUrl, String backgroundUrl, String nickName, ApiCallback<Void> handler) {
        ApiRequests.updateProfile(ctx, headUrl, backgroundUrl, nickName, handler);
    }

    private static SharedPreferences prefs(Context ctx) {
        // Default preferences are one file per package, so every caller reads the same session.
        return PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
    }

    public void saveUser(Context ctx, User user) {
        // A null uid is stored as 0, the same value getUserId returns when logged out; commit
        // writes synchronously before returning.
        prefs(ctx).edit().putString(KEY_SIGN, user.sign)
                .putInt(KEY_UID, user.uid == null ? 0 : user.uid)
                .putString(KEY_NICK_NAME, user.nickName)
                .putString(KEY_BACKGROUND_URL, user.backgroundUrl).commit();
    }

    public void saveAccount(Context ctx, String account) {
        // A null or empty account is not saved, so the previous one stays.
        if (!TextUtils.isEmpty(account)) {
            prefs(ctx).edit().putString(KEY_ACCOUNT, account).commit();
        }
    }

    public String getSavedAccount(Context ctx) {
        return prefs(ctx).getString(KEY_ACCOUNT, "");
    }

    public String getSavedNickName(Context ctx) {
        return prefs(ctx).getString(KEY_NICK_NAME, "");
    }

    public String getSavedBackgroundUrl(Context ctx) {
        // This returns null when nothing is saved, unlike nick name and account, which return an
        // empty string.
        return prefs(ctx).getString(KEY_BACKGROUND_URL, null);
    }

    public boolean isLoggedIn(Context ctx) {
        // An empty stored sign also counts as logged out.
        return !TextUtils.isEmpty(getSign(ctx));
    }

    /** The session token; null when logged out. */
    public String getSign(Context ctx) {
        return prefs(ctx).getString(KEY_SIGN, null);
    }

    /** The signed-in user's id; 0 when logged out. */
    public int getUserId(Context ctx) {
        return prefs(ctx).getInt(KEY_UID, 0);
    }

    /** The number shown after the app name when a user has no nickname. */
    public int getSerialNumber(Context ctx) {
        return getUserId(ctx);
    }

    /** Clears the session; the account is kept to pre-fill the next login. */
    public void logout(Context ctx) {
        prefs(ctx).edit().remove(KEY_SIGN).remove(KEY_UID).remove(KEY_NICK_NAME)
                .remove(KEY_BACKGROUND_URL).commit();
    }
}
