/*
 * Rebuilds Show objects from a Parcel: createFromParcel calls readShow and newArray calls
 * newShowArray. readShow first reads the shared ad fields and then the show's own fields. Parcel
 * values carry no names, so every read must line up with the write sequence; reordering one read
 * corrupts all the fields after it.
 */
package cn.zalvovo.joker.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ShowCreator implements Parcelable.Creator<Show> {
	public Show readShow(Parcel parcel) {
		Show show = new Show();
		show.filePath = parcel.readString();

		show.taskId = parcel.readString();

		show.adToken = parcel.readString();

		// Boxed Integer fields are read through readValue, which keeps a written null as null.
		show.effectiveAdDuration = (Integer) parcel.readValue(null);

		show.adType = parcel.readString();

		show.adBillingMode = (Integer) parcel.readValue(null);

		show.actionType = (Integer) parcel.readValue(null);

		show.adTitle = parcel.readString();

		show.adWords = parcel.readString();

		show.targetUrl = parcel.readString();

		show.pictureUrl = parcel.readString();

		show.pictureUrlSquare = parcel.readString();

		show.appId = parcel.readString();

		show.appName = parcel.readString();

		show.appPackageName = parcel.readString();

		show.appDescription = parcel.readString();

		show.appSize = parcel.readString();

		show.appVersion = parcel.readString();

		show.appDownloadUrl = parcel.readString();

		show.appIconUrl = parcel.readString();

		show.appDeveloper = parcel.readString();

		// autoInstall is the only primitive int in this list, so it always yields a number.
		show.autoInstall = parcel.readInt();
		// id, uid, width and height are boxed and may each be null.
		show.id = (Integer) parcel.readValue(null);
		show.uid = (Integer) parcel.readValue(null);
		show.width = (Integer) parcel.readValue(null);
		show.height = (Integer) parcel.readValue(null);
		show.nickName = parcel.readString();
		show.headUrl = parcel.readString();
		show.description = parcel.readString();
		show.backgroundUrl = parcel.readString();
		// createStringArray returns null when a null array was written, so picUrls may be null
		// rather than empty.
		show.picUrls = parcel.createStringArray();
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
