/*
 * Callback that takes one JokerInfo for the code to act on.
 */
package cn.zalvovo.joker.adapter;

import cn.zalvovo.joker.entity.JokerInfo;

public interface InfoCallback {

	public abstract void accept(JokerInfo info);
}
