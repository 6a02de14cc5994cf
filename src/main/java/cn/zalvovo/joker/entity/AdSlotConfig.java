/*
 * Holds ad slot values mapped by JsonKey from keys feeds, wall, fullscreen and banner.
 */
package cn.zalvovo.joker.entity;

import org.aurora.library.json.JsonKey;

public class AdSlotConfig {
	@JsonKey(name ="feeds")
	public String feedsSlot;
	@JsonKey(name ="wall")
	public int wallSlot;
	@JsonKey(name ="fullscreen")
	public int fullscreenSlot;
	@JsonKey(name ="banner")
	public int bannerSlot;
}
