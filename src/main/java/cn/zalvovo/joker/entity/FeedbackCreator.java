/*
 * Rebuilds Feedback objects from a Parcel for Android's Parcelable mechanism: createFromParcel
 * delegates to readFeedback, which fills a new Feedback one field at a time, and newArray
 * delegates to newFeedbackArray. A Parcel stores no field names, so the reads here must stay in
 * exactly the order the fields were written. Inserting, dropping or reordering a single read
 * shifts every later field onto the wrong value.
 */
package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedbackCreator implements Parcelable.Creator<Feedback> {
	/**
	 * Strings come back through readString, which returns null where null was written.
	 */
	public Feedback readFeedback(Parcel parcel) {
		Feedback feedback = new Feedback();
		feedback.filePath = parcel.readString();

		feedback.taskId = parcel.readString();

		feedback.adToken = parcel.readString();

		// Boxed integer fields are read as values, so a written null comes back as null.
		feedback.effectiveAdDuration = (Integer) parcel.readValue(null);

		feedback.adType = parcel.readString();

		feedback.adBillingMode = (Integer) parcel.readValue(null);

		feedback.actionType = (Integer) parcel.readValue(null);

		feedback.adTitle = parcel.readString();

		feedback.adWords = parcel.readString();

		feedback.targetUrl = parcel.readString();

		feedback.pictureUrl = parcel.readString();

		feedback.pictureUrlSquare = parcel.readString();

		feedback.appId = parcel.readString();

		feedback.appName = parcel.readString();

		feedback.appPackageName = parcel.readString();

		feedback.appDescription = parcel.readString();

		feedback.appSize = parcel.readString();

		feedback.appVersion = parcel.readString();

		feedback.appDownloadUrl = parcel.readString();

		feedback.appIconUrl = parcel.readString();

		feedback.appDeveloper = parcel.readString();

		// autoInstall is a primitive int, so unlike the boxed fields it always yields a number and
		// cannot be null.
		feedback.autoInstall = parcel.readInt();
		feedback.nickName = parcel.readString();
		feedback.headUrl = parcel.readString();
		feedback.content = parcel.readString();
		feedback.contact = parcel.readString();
		// postTime is read last as a boxed Long through readValue, so a null time stays null
		// instead of turning into zero.
		feedback.postTime = (Long) parcel.readValue(null);
		return feedback;
	}

	public Feedback[] newFeedbackArray(int size) {
		return new Feedback[size];
	}

	@Override
	public Feedback createFromParcel(Parcel parcel) {
		return this.readFeedback(parcel);
	}

	@Override
	public Feedback[] newArray(int size) {
		return this.newFeedbackArray(size);
	}
}
