package cn.zalvovo.joker.api;

/**
 * Result codes: the local ones (negative) and those the content server sends.
 */
public enum ErrorCode {
    SUCCESS(0, "成功"),
    NET_ERROR(-1, "网络连接失败，请检查网络"),
    SERVER_ERROR(-2, "服务器出错了，请稍后再试"),
    NO_MORE_DATA(-3, "没有更多数据了"),
    NOT_LOGGED_IN(101, "请先登录"),
    WRONG_PASSWORD(102, "账号或密码错误"),
    ACCOUNT_EXISTS(103, "该账号已被注册"),
    ACCOUNT_NOT_FOUND(104, "账号不存在"),
    NOT_FOUND(105, "内容不存在或已删除"),
    BAD_REQUEST(106, "请求参数有误");

    public final int code;
    public final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The constant for a code; an unknown code is a server error. */
    public static ErrorCode fromCode(int code) {
        // Codes must stay unique, because the first constant with a matching code wins.
        for (ErrorCode error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        // Codes not listed here fall back to SERVER_ERROR, never null.
        return SERVER_ERROR;
    }
}
