package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import org.aurora.library.json.JsonKey;

public class Show extends SelmetiaCustomDetail implements Parcelable {

	public static final Parcelable.Creator<Show> CREATOR = new ShowCreator();

	@JsonKey(name = "id")
	public Integer id;
	@JsonKey(name = "uid")
	public Integer uid;
	@JsonKey(name = "width")
	public Integer width;
	@JsonKey(name = "height")
	public Integer height;
	@JsonKey(name = "nickName")
	public String nickName;
	@JsonKey(name = "headUrl")
	public String headUrl;
	@JsonKey(name = "description")
	public String description;
	@JsonKey(name = "backgroundUrl")
	public String backgroundUrl;
	@JsonKey(name = "picUrls")
	public String[] picUrls;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same form as Feedback: ad fields only when set, autoInstall always and last.
		if(!TextUtils.isEmpty(this.filePath)){
			dest.writeString(this.filePath);
		}
		if(!TextUtils.isEmpty(this.taskId)){
			dest.writeString(this.taskId);
		}
		if(!TextUtils.isEmpty(this.adToken)){
			dest.writeString(this.adToken);
		}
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
		dest.writeInt(this.autoInstall);
	}
}
