/*
 * Second-step full-screen callback: each of its two handlers only writes a log line and changes no
 * state.
 */
package cn.zalvovo.joker.manager;

import android.util.Log;

class FullScreenCloseCallback implements com.selmetia.sdk.popup.c<Void>{
    final FullScreenCallback parent;	
	FullScreenCloseCallback(FullScreenCallback parent) {
		this.parent=parent;
	}
	@Override
	public void a(int code, String msg) {
		Log.e("777", "打开全屏广告失败");		
	}

	@Override
	public void a(Void data) {
		Log.e("777", "打开全屏广告成功");
	}
}
