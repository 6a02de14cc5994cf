package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Rebuilds a Feedback from a parcel; each read takes the next value, so the order of reads here
 * must match the order the values were written.
 */
final class FeedbackCreator implements Parcelable.Creator<Feedback> {
	public Feedback readFeedback(Parcel parcel) {
		// Each field is read only when the freshly built object already holds a value in it, so
		// whether a read happens depends on the defaults set by the constructor.
		Feedback feedback = new Feedback();
		if (!TextUtils.isEmpty(feedback.filePath)) {
			feedback.filePath = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.taskId)) {
			feedback.taskId = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.adToken)) {
			feedback.adToken = parcel.readString();
		}

		// Boxed integer fields are tested against null rather than emptiness, since
		// TextUtils.isEmpty applies only to text.
		if (feedback.effectiveAdDuration != null) {
			feedback.effectiveAdDuration = parcel.readInt();
		}

		if (!TextUtils.isEmpty(feedback.adType)) {
			feedback.adType = parcel.readString();
		}

		if (feedback.adBillingMode != null) {
			feedback.adBillingMode = parcel.readInt();
		}

		if (feedback.actionType != null) {
			feedback.actionType = parcel.readInt();
		}

		if (!TextUtils.isEmpty(feedback.adTitle)) {
			feedback.adTitle = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.adWords)) {
			feedback.adWords = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.targetUrl)) {
			feedback.targetUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.pictureUrl)) {
			feedback.pictureUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.pictureUrlSquare)) {
			feedback.pictureUrlSquare = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appId)) {
			feedback.appId = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appName)) {
			feedback.appName = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appPackageName)) {
			feedback.appPackageName = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appDescription)) {
			feedback.appDescription = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appSize)) {
			feedback.appSize = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appVersion)) {
			feedback.appVersion = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appDownloadUrl)) {
			feedback.appDownloadUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appIconUrl)) {
			feedback.appIconUrl = parcel.readString();
		}

		if (!TextUtils.isEmpty(feedback.appDeveloper)) {
			feedback.appDeveloper = parcel.readString();
		}

		// autoInstall is read every time, so it is always the last value taken from the parcel.
		feedback.autoInstall = parcel.readInt();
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
