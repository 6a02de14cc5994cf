/*
 * AdLoader subclass for Feedback replies that keeps the FeedbackReplyCallback that created it.
 */
package cn.zalvovo.joker.api;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.manager.AdLoader;

class FeedbackReplyAdLoader extends AdLoader<Feedback> {

    final FeedbackReplyCallback parent;


    FeedbackReplyAdLoader(FeedbackReplyCallback parent) {
        this.parent = parent;
    }


}
