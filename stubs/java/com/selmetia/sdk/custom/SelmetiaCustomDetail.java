// Stand-in for the ad SDK class com.selmetia.sdk.custom.SelmetiaCustomDetail (ad services are not rebuilt here).
package com.selmetia.sdk.custom;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ad SDK's custom ad record (the SDK itself is not rebuilt here): the fields the app
 * copies and parcels. Every field starts empty, so a row counts as content unless appDownloadUrl is set.
 */
public class SelmetiaCustomDetail implements Parcelable {

	public String filePath, taskId, adToken, adType, adTitle, adWords, targetUrl, pictureUrl, pictureUrlSquare;
	public String appId, appName, appPackageName, appDescription, appSize, appVersion, appDownloadUrl;
	public String appIconUrl, appDeveloper, proportion, pointName, speed, remainTime, errorMessage;
	public Integer effectiveAdDuration, adBillingMode, actionType, displayDuration, percentage;
	public Long completedCount, totalSize;
	public Bitmap adBitmap, iconBitmap;
	public int autoInstall, state;
	public boolean isEditing;

	public SelmetiaCustomDetail() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
