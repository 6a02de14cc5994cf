/*
 * Reads the ad configuration and merges ads into a content feed. A subclass fixes the model type
 * T, and the constructor resolves it through reflection into modelClass, which copyDetail
 * instantiates. loadAdConfig parses the "ad" JSON into an AdSlotConfig and starts the full-screen,
 * banner and offer-wall slots whose flag is 1. loadAds turns feedsSlot into insertion positions,
 * requests that many ads, and lets AdListCallback insert them into the list and report back.
 */
package cn.zalvovo.joker.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.api.TypeCallback;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;
import com.selmetia.sdk.smartbanner.a_2;

import java.util.ArrayList;
import java.util.List;

import org.aurora.library.json.JsonParser;
import org.aurora.library.util.ReflectUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdLoader<T extends SelmetiaCustomDetail> {
	
	public Class<T> modelClass;
	
	@SuppressWarnings("unchecked")
	public AdLoader() {
		modelClass=(Class<T>) ReflectUtils.getRawClass(ReflectUtils.getSuperclassTypeArgument(this.getClass()));		
	}

	/**
	 * 
	 * MethodName: copyDetail
	 * description:拷贝自定义广告实体数据
	 */
	@SuppressWarnings("unchecked")
	<T extends SelmetiaCustomDetail>T copyDetail(SelmetiaCustomDetail detail) {
		SelmetiaCustomDetail instance = null;
		try {
			instance = modelClass.newInstance();
		} catch (InstantiationException e) {		
			e.printStackTrace();
		} catch (IllegalAccessException e) {		
			e.printStackTrace();
		}
		instance.taskId = detail.taskId;
		instance.adToken = detail.adToken;
		instance.effectiveAdDuration = detail.effectiveAdDuration;
		instance.adType = detail.adType;
		instance.adBillingMode = detail.adBillingMode;
		instance.actionType = detail.actionType;
		instance.adTitle = detail.adTitle;
		instance.adWords = detail.adWords;
		instance.targetUrl = detail.targetUrl;
		instance.pictureUrl = detail.pictureUrl;
		instance.pictureUrlSquare = detail.pictureUrlSquare;
		instance.appId = detail.appId;
		instance.appName = detail.appName;
		instance.appPackageName = detail.appPackageName;
		instance.appDescription = detail.appDescription;
		instance.appSize = detail.appSize;
		instance.appVersion = detail.appVersion;
		instance.appDownloadUrl = detail.appDownloadUrl;
		instance.appIconUrl = detail.appIconUrl;
		instance.appDeveloper = detail.appDeveloper;
		instance.proportion = detail.proportion;
		instance.pointName = detail.pointName;
		instance.autoInstall = detail.autoInstall;
		instance.adBitmap = detail.adBitmap;
		instance.iconBitmap = detail.iconBitmap;
		instance.displayDuration = detail.displayDuration;
		instance.percentage = detail.percentage;
		instance.completedCount = detail.completedCount;
		instance.totalSize = detail.totalSize;
		instance.speed = detail.speed;
		instance.remainTime = detail.remainTime;
		instance.filePath = detail.filePath;
		instance.errorMessage = detail.errorMessage;
		instance.isEditing = detail.isEditing;
		instance.state = detail.state;
		return (T) instance;
	}
	
	private static void prepareFullScreen(Context context) {
		// Hands a FullScreenCallback to the SDK; the next SDK call is made from that callback's
		// a(Void) handler.
		com.selmetia.sdk.popup.a.a(new FullScreenCallback(context));
	}
	/**
	 * 
	 * MethodName: loadAdConfig
	 * description:控制广告显示状态
	 */
	public static void loadAdConfig(Context context, JSONObject jsonData) {
		try {
		JsonParser parser = new JsonParser();		
		// Only the "ad" key is read; if it is missing, getString throws JSONException, which is
		// caught below, so no slot starts.
		AdSlotConfig adSlotConfig = parser.parse(jsonData.getString("ad"), AdSlotConfig.class);
		if(adSlotConfig != null){
			// Each flag must equal exactly 1 to start its slot; the three checks are independent,
			// so one config can start several slots.
			if(adSlotConfig.fullscreenSlot == 1){
				prepareFullScreen(context);
			}
			if(adSlotConfig.bannerSlot == 1){
				showBanner(context);
			}
			if(adSlotConfig.wallSlot ==1){
				showOfferwall(context);
			}
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private static void showBanner(Context context){	
		Log.e("777", "打开banner广告成功");
		// context is cast to Activity, so callers must pass an Activity; the null check only
		// covers a null context.
		final Activity activity = (Activity) context;
        if (activity != null) {
       	 a_2.a(activity, 2);
       	 a_2.c(activity);
        }
	}
	
	private static void showOfferwall(Context context){
		// Same Activity precondition as showBanner; the result is handed to OfferwallNoopCallback,
		// which discards it.
		final Activity activity = (Activity) context;
        if (activity != null) {           
        	com.selmetia.sdk.offerwall.a_2.a(activity, new OfferwallNoopCallback());
        }
	}
	/**
	 * 
	 * MethodName: loadAds
	 * description:根据广告配置信息控制显示广告位
	 */
	 public void loadAds(Context context,
			 AdSlotConfig adInfo,
			 List<T> data,
			 TypeCallback<List<T>> callback) {
		    // With no config or an empty feedsSlot the data is handed on without ads.
		    if (adInfo == null || TextUtils.isEmpty(adInfo.feedsSlot)) {
		    	callback.onSuccess(context, data);
		    	return;
		    }
			// feedsSlot is a comma-separated list of integers; for example, "2,5" gives positions
			// [2, 5] and a request for two ads. A non-numeric entry makes Integer.valueOf throw
			// NumberFormatException.
			String[] results = adInfo.feedsSlot.split(",");
	        List<Integer> positions = new ArrayList<Integer>();
	        for (String s: results) {
	            positions.add(Integer.valueOf(s));
	        }	        
	        int count = positions.size();
	        if (count <= 0) {
	        	callback.onSuccess(context, data); 
	        }else{		
				// The caller's data list is passed as results, so AdListCallback inserts the ads
				// into that same list; count is the number of ads requested.
				com.selmetia.sdk.custom.a.a(context,0 ,count,new AdListCallback(this, positions, data, callback, context));	
	        }
	    }
}
