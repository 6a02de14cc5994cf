/*
 * Click handler for an ad row's container that passes the clicked view's context and the bound
 * Feedback to an external SDK call.
 */
package cn.zalvovo.joker.adapter;

import android.view.View;

import cn.zalvovo.joker.entity.Feedback;

class FeedbackAdClickListener implements View.OnClickListener {

    final AdViewHolder holder;
    final Feedback feedback;

    FeedbackAdClickListener(AdViewHolder holder, Feedback feedback) {
        this.holder = holder;
        this.feedback = feedback;
    }

    @Override
    public void onClick(View v) {
        com.selmetia.sdk.custom.a.a(v.getContext(), this.feedback);
    }
}
