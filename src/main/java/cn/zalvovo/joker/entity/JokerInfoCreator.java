package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Rebuilds a JokerInfo from a parcel in the same fixed field order, which must match the writing
 * side.
 */
final class JokerInfoCreator implements Parcelable.Creator<JokerInfo> {
	public JokerInfo readJokerInfo(Parcel parcel) {
		// A read happens only when the new object already holds a default in that field, so the
		// defaults decide which values are consumed.
		JokerInfo info = new JokerInfo();
		if (!TextUtils.isEmpty(info.filePath)) {
			info.filePath = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.taskId)) {
			info.taskId = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.adToken)) {
			info.adToken = parcel.readString();
		}

		// Boxed integer fields are checked for null, while text fields are checked for emptiness.
		if (info.effectiveAdDuration != null) {
			info.effectiveAdDuration = parcel.readInt();
		}

		if (!TextUtils.isEmpty(info.adType)) {
			info.adType = parcel.readString();
		}

		if (info.adBillingMode != null) {
			info.adBillingMode = parcel.readInt();
		}

		if (info.actionType != null) {
			info.actionType = parcel.readInt();
		}

		if (!TextUtils.isEmpty(info.adTitle)) {
			info.adTitle = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.adWords)) {
			info.adWords = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.targetUrl)) {
			info.targetUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.pictureUrl)) {
			info.pictureUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.pictureUrlSquare)) {
			info.pictureUrlSquare = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appId)) {
			info.appId = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appName)) {
			info.appName = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appPackageName)) {
			info.appPackageName = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appDescription)) {
			info.appDescription = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appSize)) {
			info.appSize = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appVersion)) {
			info.appVersion = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appDownloadUrl)) {
			info.appDownloadUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appIconUrl)) {
			info.appIconUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(info.appDeveloper)) {
			info.appDeveloper = parcel.readString();
		}

		// autoInstall is read unconditionally as the final value.
		info.autoInstall = parcel.readInt();
		return info;
	}

	public JokerInfo[] newJokerInfoArray(int size) {
		return new JokerInfo[size];
	}

	@Override
	public JokerInfo createFromParcel(Parcel parcel) {
		return readJokerInfo(parcel);
	}

	@Override
	public JokerInfo[] newArray(int size) {
		return newJokerInfoArray(size);
	}
}
