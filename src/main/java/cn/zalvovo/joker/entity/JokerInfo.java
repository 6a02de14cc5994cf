package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import org.aurora.library.db.Column;
import org.aurora.library.db.Table;
import org.aurora.library.json.JsonKey;

/**
 * Each row of joker_cache_info holds one cached joke, and the column names differ from the JSON
 * keys in places.
 */
@Table(name = "joker_cache_info")
public class JokerInfo extends SelmetiaCustomDetail implements Parcelable {

	
	public static final Parcelable.Creator<JokerInfo> CREATOR = new JokerInfoCreator();
	
	@Column(name = "comment_amount")
    @JsonKey(name = "comment_amount")
    public Integer comment_amount;
	@Column(name = "good_amount")
    @JsonKey(name = "good_amount")
    public Integer good_amount;
	/**
	 * The JSON "id" is stored in joke_id, while "_id" holds the table's own row key in pid.
	 */
	@Column(name = "joke_id")
    @JsonKey(name = "id")
    public Integer id;
	@Column(name = "is_collected")
    @JsonKey(name = "is_collected")
    public Integer isCollected;
    @Column(name = "negative_amount")
    @JsonKey(name = "negative_amount")
    public Integer negative_amount;
    @Column(name = "joke_content")
    @JsonKey(name = "content")
    public String content;
    @Column(name = "pic_url")
	@JsonKey(name = "pic_url")
    public String pic_url;
    
    /**
     * The user_sign, cache_type and _id columns have no JSON key, so they are filled locally and
     * never parsed from a reply.
     */
    @Column(name = "user_sign")
    public String sign;
    
    @Column(name = "cache_type")
    public int type;
    
    @Column(name = "_id")
    public Integer pid;
    

	/**
	 * Only the inherited fields are written, under the same conditional rules as Feedback. None of
	 * the joke fields declared here go into the parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A field that is left out shifts every value after it, so the reading side has to apply
		// the same emptiness checks in the same order.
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
		
		// autoInstall is written without a condition, so it is always present at the end.
		dest.writeInt(this.autoInstall);

	}
}
