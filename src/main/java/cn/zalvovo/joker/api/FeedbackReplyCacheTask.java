package cn.zalvovo.joker.api;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.manager.AdLoader;

class FeedbackReplyCacheTask extends AdLoader<Feedback> {

    final FeedbackReplyCallback parent;


    FeedbackReplyCacheTask(FeedbackReplyCallback parent) {
        this.parent = parent;
    }


}
