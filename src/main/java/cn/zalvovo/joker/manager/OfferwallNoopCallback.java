/*
 * Offer-wall callback whose two handlers do nothing, so any result is discarded.
 */
package cn.zalvovo.joker.manager;

final class OfferwallNoopCallback implements com.selmetia.sdk.offerwall.b<Void>{

	@Override
	public void a(int code, String msg) {
		
	}
	@Override
	public void a(Void result) {
		
	}	
}
