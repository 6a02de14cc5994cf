package cn.zalvovo.joker.api;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.manager.AdLoader;

class FeedbackCacheTask extends AdLoader<Feedback> {

    final FeedbackListCallback parent;

    FeedbackCacheTask(FeedbackListCallback parent) {
        this.parent = parent;
    }


}
