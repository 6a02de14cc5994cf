/*
 * Rebuilds JokerInfo objects from a Parcel: createFromParcel delegates to readJokerInfo and
 * newArray to newJokerInfoArray. The first block of reads is the same sequence of ad fields used
 * by the other creators, and the joke's own fields follow it. A Parcel carries no field names, so
 * this sequence must match the write sequence exactly; one moved read puts every later field out
 * of step.
 */
package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JokerInfoCreator implements Parcelable.Creator<JokerInfo> {
	public JokerInfo readJokerInfo(Parcel parcel) {
		JokerInfo info = new JokerInfo();
		info.filePath = parcel.readString();

		info.taskId = parcel.readString();

		info.adToken = parcel.readString();

		// Boxed integer fields are read as values, which keep a written null.
		info.effectiveAdDuration = (Integer) parcel.readValue(null);

		info.adType = parcel.readString();

		info.adBillingMode = (Integer) parcel.readValue(null);

		info.actionType = (Integer) parcel.readValue(null);

		info.adTitle = parcel.readString();

		info.adWords = parcel.readString();

		info.targetUrl = parcel.readString();

		info.pictureUrl = parcel.readString();

		info.pictureUrlSquare = parcel.readString();

		info.appId = parcel.readString();

		info.appName = parcel.readString();

		info.appPackageName = parcel.readString();

		info.appDescription = parcel.readString();

		info.appSize = parcel.readString();

		info.appVersion = parcel.readString();

		info.appDownloadUrl = parcel.readString();

		info.appIconUrl = parcel.readString();

		info.appDeveloper = parcel.readString();

		// autoInstall is read as a primitive int and so can never be null.
		info.autoInstall = parcel.readInt();
		// The joke counters, id and isCollected are all boxed Integers read with readValue, so
		// each of them can come back null.
		info.comment_amount = (Integer) parcel.readValue(null);
		info.good_amount = (Integer) parcel.readValue(null);
		info.id = (Integer) parcel.readValue(null);
		info.isCollected = (Integer) parcel.readValue(null);
		info.negative_amount = (Integer) parcel.readValue(null);
		// content and pic_url are the last two values, so anything added to the written data must
		// be read after them.
		info.content = parcel.readString();
		info.pic_url = parcel.readString();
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
