package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import org.aurora.library.json.JsonKey;

public class Feedback extends SelmetiaCustomDetail implements Parcelable {

	/**
	 * Restoring a Feedback through this creator has to match the order that writeToParcel uses.
	 */
	public static final Parcelable.Creator<Feedback> CREATOR = new FeedbackCreator();
	
	@JsonKey(name = "nickName")
    public String nickName;
    @JsonKey(name = "headUrl")
    public String headUrl;
    @JsonKey(name = "content")
    public String content;
    @JsonKey(name = "contact")
    public String contact;
    @JsonKey(name = "postTime")
    public Long postTime;
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field is written, an empty one as null, so the values keep their positions and the
		// reader takes them in the same order.
		dest.writeString(this.filePath);
		dest.writeString(this.taskId);
		
		dest.writeString(this.adToken);
		// Boxed numbers are written as values, so a null one stays null.
		dest.writeValue(this.effectiveAdDuration);
		
		dest.writeString(this.adType);
		dest.writeValue(this.adBillingMode);
		dest.writeValue(this.actionType);
		
		dest.writeString(this.adTitle);
		dest.writeString(this.adWords);
		dest.writeString(this.targetUrl);
		
		dest.writeString(this.pictureUrl);
		dest.writeString(this.pictureUrlSquare);
		
		dest.writeString(this.appId);
		
		dest.writeString(this.appName);
		
		dest.writeString(this.appPackageName);
		
		dest.writeString(this.appDescription);
		
		dest.writeString(this.appSize);
		
		dest.writeString(this.appVersion);
		
		dest.writeString(this.appDownloadUrl);
		dest.writeString(this.appIconUrl);
		dest.writeString(this.appDeveloper);
		
		dest.writeInt(this.autoInstall);
		dest.writeString(this.nickName);
		dest.writeString(this.headUrl);
		dest.writeString(this.content);
		dest.writeString(this.contact);
		dest.writeValue(this.postTime);
	}
}
