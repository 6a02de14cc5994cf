/*
 * A signed-in account as the server's JSON describes it; UserApi.saveUser keeps its sign, uid,
 * nickName and backgroundUrl as the session.
 */
package cn.zalvovo.joker.entity;

import org.aurora.library.json.JsonKey;

public class User {

    @JsonKey(name = "uid")
    public Integer uid;
    @JsonKey(name = "account")
    public String account;
    @JsonKey(name = "sign")
    public String sign;
    @JsonKey(name = "nickName")
    public String nickName;
    @JsonKey(name = "headUrl")
    public String headUrl;
    @JsonKey(name = "backgroundUrl")
    public String backgroundUrl;
}
