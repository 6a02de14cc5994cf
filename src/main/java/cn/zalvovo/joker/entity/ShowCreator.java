package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Rebuilds a Show from a parcel; the reads follow the field order and must mirror how the values
 * were written.
 */
final class ShowCreator implements Parcelable.Creator<Show> {
	public Show readShow(Parcel parcel) {
		// A value is read only when the constructor left a default in that field, so changing the
		// defaults changes how much of the parcel is consumed.
		Show show = new Show();
		if (!TextUtils.isEmpty(show.filePath)) {
			show.filePath = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.taskId)) {
			show.taskId = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.adToken)) {
			show.adToken = parcel.readString();
		}

		if (show.effectiveAdDuration != null) {
			show.effectiveAdDuration = parcel.readInt();
		}

		if (!TextUtils.isEmpty(show.adType)) {
			show.adType = parcel.readString();
		}

		if (show.adBillingMode != null) {
			show.adBillingMode = parcel.readInt();
		}

		if (show.actionType != null) {
			show.actionType = parcel.readInt();
		}

		if (!TextUtils.isEmpty(show.adTitle)) {
			show.adTitle = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.adWords)) {
			show.adWords = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.targetUrl)) {
			show.targetUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.pictureUrl)) {
			show.pictureUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.pictureUrlSquare)) {
			show.pictureUrlSquare = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appId)) {
			show.appId = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appName)) {
			show.appName = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appPackageName)) {
			show.appPackageName = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appDescription)) {
			show.appDescription = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appSize)) {
			show.appSize = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appVersion)) {
			show.appVersion = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appDownloadUrl)) {
			show.appDownloadUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appIconUrl)) {
			show.appIconUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(show.appDeveloper)) {
			show.appDeveloper = parcel.readString();
		}

		// autoInstall is always read, and it comes last.
		show.autoInstall = parcel.readInt();
		return show;
	}

	public Show[] newShowArray(int size) {
		return new Show[size];
	}

	@Override
	public Show createFromParcel(Parcel parcel) {
		return this.readShow(parcel);
	}

	@Override
	public Show[] newArray(int size) {
		return this.newShowArray(size);
	}
}
