/*
 * AdLoader subclass for Feedback lists that keeps the FeedbackListCallback that created it.
 */
package cn.zalvovo.joker.api;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.manager.AdLoader;

class FeedbackAdLoader extends AdLoader<Feedback> {

    final FeedbackListCallback parent;

    FeedbackAdLoader(FeedbackListCallback parent) {
        this.parent = parent;
    }


}
