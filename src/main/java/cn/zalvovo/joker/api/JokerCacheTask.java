package cn.zalvovo.joker.api;

import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.manager.AdLoader;

class JokerCacheTask extends AdLoader<JokerInfo> {

    final JokerListCallback parent;

    JokerCacheTask(JokerListCallback parent) {
        this.parent = parent;
    }


}
