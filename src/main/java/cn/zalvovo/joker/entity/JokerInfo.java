/*
 * Holds one joke as a JSON record, as a row of the joker_cache_info table, and as a Parcelable.
 * Fields carrying both Column and JsonKey come from JSON and are stored in the table. sign, type
 * and pid carry only Column, so they exist in the table alone. writeToParcel writes the inherited
 * fields first and the joke fields after, so the creator must read them back in that same order.
 */
package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import org.aurora.library.db.Column;
import org.aurora.library.db.Table;
import org.aurora.library.json.JsonKey;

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
	 * The JSON key id is stored in the column joke_id, which leaves the column _id free for pid.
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
     * No JsonKey here, so parsed JSON leaves sign, type and pid at their defaults until they are
     * set in code or loaded from the table.
     */
    @Column(name = "user_sign")
    public String sign;
    
    @Column(name = "cache_type")
    public int type;
    
    @Column(name = "_id")
    public Integer pid;
    

	/**
	 * The inherited fields are written as Feedback does, then the joke fields declared here.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field is written, empty ones too (as null), so the reading side takes them in the
		// same order.
		dest.writeString(this.filePath);
		dest.writeString(this.taskId);
		
		dest.writeString(this.adToken);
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
		// The boxed counts and ids go through writeValue, so a missing value comes back as null
		// rather than 0.
		dest.writeValue(this.comment_amount);
		dest.writeValue(this.good_amount);
		dest.writeValue(this.id);
		dest.writeValue(this.isCollected);
		dest.writeValue(this.negative_amount);
		// Only the fields written up to here travel in a parcel, so a reader that takes more
		// values than these shifts every later field.
		dest.writeString(this.content);
		dest.writeString(this.pic_url);

	}
}
