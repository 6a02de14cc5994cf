/*
 * AdLoader subclass for JokerInfo lists that keeps the JokerListCallback that created it.
 */
package cn.zalvovo.joker.api;

import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.manager.AdLoader;

class JokerAdLoader extends AdLoader<JokerInfo> {

    final JokerListCallback parent;

    JokerAdLoader(JokerListCallback parent) {
        this.parent = parent;
    }


}
