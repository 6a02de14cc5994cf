/*
 * Receives the result of an ad-list request made by AdLoader.loadAds and merges the returned ads
 * into the caller's own list at the configured positions. On every path that delivers data,
 * TypeCallback.onSuccess receives that list, with or without ads.
 */
package cn.zalvovo.joker.manager;

import android.content.Context;

import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.TypeCallback;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import java.util.List;

class AdListCallback extends com.selmetia.sdk.custom.b<List<SelmetiaCustomDetail>>{
    final AdLoader loader;
    final List positions;
    final List results;
    final TypeCallback callback;
    final Context context;

    AdListCallback(AdLoader loader, List positions, List results, TypeCallback callback, Context context) {
        this.loader = loader;
        this.positions = positions;
        this.results = results;
        this.callback = callback;
        this.context = context;
    }

	@Override
	public void a(int code, String msg) {
		callback.onSuccess(context, results);
	}

	@Override
	public void a(List<SelmetiaCustomDetail> data) {
		if (data == null || (data.size() <= 0)) {
			// An empty or null ad list is routed through the handler above, so the caller still
			// receives its unchanged data.
			a(ErrorCode.NO_MORE_DATA.code, ErrorCode.NO_MORE_DATA.message);
		} else {
			// Only min(positions, ads) ads are inserted; for example, 3 positions and 2 ads place
			// only the first two.
			int size = positions.size() > data.size() ? data.size() : positions.size();
			for (int i = 0; i < size; i++) {
				SelmetiaCustomDetail detail = data.get(i);
				// Each detail is copied into the loader's own model class, so results holds
				// objects of the caller's type.
				detail = loader.copyDetail(detail);
				// Each insert shifts later items, so positions should be ascending; a position
				// past the current size puts the ad at the end.
				results.add(Math.min(((Integer) positions.get(i)).intValue(), results.size()), detail);
			}
			callback.onSuccess(context, results);
		}
	}

	@Override
	public void a() {
		callback.onFinish(context);
	}
}
