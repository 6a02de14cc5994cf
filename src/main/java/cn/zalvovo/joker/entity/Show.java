/*
 * A post as the server sends it, carrying its id, author, picture size, text and picture URLs on
 * top of the inherited ad fields, so that it can be passed between screens in a Parcel.
 * writeToParcel writes every field in one fixed order. The creator must read them back in that
 * same order and with the same types, so adding or moving a field means changing both.
 */
package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import org.aurora.library.json.JsonKey;

public class Show extends SelmetiaCustomDetail implements Parcelable {

	/**
	 * Rebuilds a Show from a Parcel and must mirror the write order below field for field.
	 */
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
		// Same form as Feedback: every ad field, autoInstall, then the show's own fields.
		dest.writeString(this.filePath);
		dest.writeString(this.taskId);
		dest.writeString(this.adToken);
		// Boxed values go through writeValue, which records a type marker and so keeps a null as
		// null.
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
		// The only field written with writeInt, so it carries no null marker, unlike the Integer
		// fields after it.
		dest.writeInt(this.autoInstall);
		dest.writeValue(this.id);
		dest.writeValue(this.uid);
		dest.writeValue(this.width);
		dest.writeValue(this.height);
		dest.writeString(this.nickName);
		dest.writeString(this.headUrl);
		dest.writeString(this.description);
		dest.writeString(this.backgroundUrl);
		// writeStringArray writes the length and then each URL, and a null array survives the
		// round trip.
		dest.writeStringArray(this.picUrls);
	}
}
