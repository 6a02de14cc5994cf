/*
 * Request body written by JsonParser.toJson, each field under its JsonKey name. The constructor
 * sets only action; the ApiRequests helpers set the fields for each operation, and the task then
 * adds device info or package info just before serializing.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.manager.KeyboardUtils;

import org.aurora.library.json.JsonKey;
import org.aurora.library.util.NetworkUtils;

class RequestParams {

    @JsonKey(name = "action")
    Integer action;

    @JsonKey(name = "device")
    Integer device;

    @JsonKey(name = "version")
    Integer version;

    @JsonKey(name = "os")
    Integer os;

    @JsonKey(name = "network")
    Integer network;

    @JsonKey(name = "packageName")
    String packageName;

    @JsonKey(name = "sign")
    public String sign;

    @JsonKey(name = "package")
    String packageId;

    public @JsonKey(name = "uid")
    Integer uid;

    public @JsonKey(name = "id")
    Integer itemId;

    public @JsonKey(name = "offset")
    Integer offset;

    public @JsonKey(name = "size")
    Integer size;

    public @JsonKey(name = "type")
    Integer type;

    public @JsonKey(name = "nickName")
    String nickName;

    public @JsonKey(name = "headUrl")
    String headUrl;

    public @JsonKey(name = "content")
    String content;

    public @JsonKey(name = "passwd")
    String passwd;

    public @JsonKey(name = "account")
    String account;

    public @JsonKey(name = "backgroundUrl")
    String backgroundUrl;

    public @JsonKey(name = "description")
    String description;

    public @JsonKey(name = "picUrls")
    String[] picUrls;

    public @JsonKey(name = "contact")
    String contact;

    public RequestParams(int action) {
        this.action = action;
    }

    /**
     * Called by NetworkApiTask. A failing version lookup is logged and leaves version unset. A
     * null context throws by getPackageName at the latest, and executeRequest turns that into
     * SERVER_ERROR.
     */
    public void fillDeviceInfo(Context context) {
        this.device = 1;
        try {
            this.version = KeyboardUtils.getVersionCode(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.network = NetworkUtils.getNetworkType(context);
        this.packageName = context.getPackageName();
        // The sign comes from the UserApi instance cached by ServiceLocator.
        this.sign = ServiceLocator.getUserApi().getSign(context);
    }

    /**
     * Called by OfflineApiTask; only os and packageId are set.
     */
    public void fillPackageInfo(Context context) {
        this.os = 1;
        this.packageId = context.getPackageName();
    }

}
