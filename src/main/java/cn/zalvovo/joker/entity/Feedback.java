package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import org.aurora.library.json.JsonKey;

public class Feedback extends SelmetiaCustomDetail implements Parcelable {

	/**
	 * Restoring a Feedback through this creator has to match the conditional order that
	 * writeToParcel uses.
	 */
	public static final Parcelable.Creator<Feedback> CREATOR = new FeedbackCreator();
	
	/**
	 * nickName, headUrl, content, contact and postTime are not written to the parcel, so they are
	 * lost when the object is passed this way.
	 */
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
		// Fields are written only when set, so the number and position of the values vary. The
		// reader has to follow the same rules, or every later field is read in the wrong place.
		if(!TextUtils.isEmpty(this.filePath)){
			dest.writeString(this.filePath);
		}
		if(!TextUtils.isEmpty(this.taskId)){
			dest.writeString(this.taskId);
		}
		
		if(!TextUtils.isEmpty(this.adToken)){
			dest.writeString(this.adToken);
		}
		// Boxed numbers are unboxed here, and a null one is left out entirely rather than written
		// as a marker.
		if(this.effectiveAdDuration!=null){
			dest.writeInt(this.effectiveAdDuration);
		}
		
		if(!TextUtils.isEmpty(this.adType)){
			dest.writeString(this.adType);
		}
		if(this.adBillingMode!=null){
			dest.writeInt(this.adBillingMode);
		}
		if(this.actionType!=null){
			dest.writeInt(this.actionType);
		}
		
		if(!TextUtils.isEmpty(this.adTitle)){
			dest.writeString(this.adTitle);
		}
		if(!TextUtils.isEmpty(this.adWords)){
			dest.writeString(this.adWords);
		}
		if(!TextUtils.isEmpty(this.targetUrl)){
			dest.writeString(this.targetUrl);
		}
		
		if(!TextUtils.isEmpty(this.pictureUrl)){
			dest.writeString(this.pictureUrl);
		}
		if(!TextUtils.isEmpty(this.pictureUrlSquare)){
			dest.writeString(this.pictureUrlSquare);
		}
		
		if(!TextUtils.isEmpty(this.appId)){
			dest.writeString(this.appId);
		}
		
		if(!TextUtils.isEmpty(this.appName)){
			dest.writeString(this.appName);
		}
		
		if(!TextUtils.isEmpty(this.appPackageName)){
			dest.writeString(this.appPackageName);
		}
		
		if(!TextUtils.isEmpty(this.appDescription)){
			dest.writeString(this.appDescription);
		}
		
		if(!TextUtils.isEmpty(this.appSize)){
			dest.writeString(this.appSize);
		}
		
		if(!TextUtils.isEmpty(this.appVersion)){
			dest.writeString(this.appVersion);
		}
		
		if(!TextUtils.isEmpty(this.appDownloadUrl)){
			dest.writeString(this.appDownloadUrl);
		}
		if(!TextUtils.isEmpty(this.appIconUrl)){
			dest.writeString(this.appIconUrl);
		}
		if(!TextUtils.isEmpty(this.appDeveloper)){
			dest.writeString(this.appDeveloper);
		}
		
		// autoInstall is always written, so it is the last value in the parcel.
		dest.writeInt(this.autoInstall);
	}
}
