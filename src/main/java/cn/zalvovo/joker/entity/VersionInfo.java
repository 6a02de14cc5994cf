/*
 * Carries one app version record mapped by JsonKey: code and name, a force flag, the download URL,
 * the package name, the content text and the update time.
 */
package cn.zalvovo.joker.entity;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import org.aurora.library.json.JsonKey;

public class VersionInfo extends SelmetiaCustomDetail {

	@JsonKey(name = "versionCode")
    public Integer versionCode;
    @JsonKey(name = "versionName")
    public String versionName;
    @JsonKey(name = "isForce")
    public Integer isForce;
    @JsonKey(name = "downloadUrl")
    public String downloadUrl;
    @JsonKey(name = "packageName")
    public String packageName;
    @JsonKey(name = "content")
    public String content;
    @JsonKey(name = "updateTime")
    public Long updateTime;
}
