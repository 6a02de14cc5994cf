/*
 * First step of the full-screen ad: a(Void) logs and makes a second SDK call with the stored
 * context and a FullScreenCloseCallback, while a(int, String) only logs.
 */
package cn.zalvovo.joker.manager;

import android.content.Context;
import android.util.Log;

final class FullScreenCallback implements com.selmetia.sdk.popup.c<Void>  {
    final Context context;
    
    FullScreenCallback(Context context){
    	this.context = context;
    }
    
	@Override
	public void a(int code, String msg) {
		Log.e("777", "打开全屏广告失败");		
	}

	@Override
	public void a(Void result) {
		Log.e("777", "准备全屏广告成功");
		com.selmetia.sdk.popup.a.a(context, new FullScreenCloseCallback(this));
        
	}
}
