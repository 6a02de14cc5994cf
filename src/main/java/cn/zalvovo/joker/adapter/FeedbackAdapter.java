/*
 * Lists Feedback items in two row layouts: an entry with an empty appDownloadUrl is shown as a
 * comment through FeedbackViewHolder, any other as an ad through AdViewHolder. getView inflates
 * the layout for the row's type on first use, stores the matching holder as the view's tag, and
 * takes it back from recycled views before binding the item.
 */
package cn.zalvovo.joker.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.entity.Feedback;

import com.zazaj.joke.yingshitaici.R;

import java.util.List;

/**
 * 评论
 */
public class FeedbackAdapter extends ListDataAdapter<Feedback> {

    final int feedbackViewType = 0;
    final int adViewType = 1;

    /**
     * A null or empty list leaves the current items in place; to empty the list use clearItems.
     * The caller's list becomes the backing list, so later addFeedbacks calls append into it.
     */
    public void setFeedbacks(List<Feedback> feedbacks) {
        if (feedbacks != null && feedbacks.size() > 0) {
            this.items = feedbacks;
            notifyDataSetChanged();
        }
    }

    public void addFeedbacks(List<Feedback> feedbacks) {
        if (feedbacks != null && feedbacks.size() > 0) {
            this.items.addAll(feedbacks);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        boolean isFeedback = TextUtils.isEmpty(getItem(position).appDownloadUrl);
        return isFeedback ? feedbackViewType : adViewType;

    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type constants so the ListView keeps a separate recycle pool per type
        // and a convertView always carries the holder type that the tag cast below expects.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Feedback feedback = getItem(position);
        final int itemViewType = getItemViewType(position);
        FeedbackViewHolder viewHolder = null;
        AdViewHolder adViewHolder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            switch (itemViewType) {
                case feedbackViewType:
                    convertView = layoutInflater.inflate(R.layout.item_comment, null);
                    viewHolder = new FeedbackViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
                case adViewType:
                    convertView = layoutInflater.inflate(R.layout.ad_item, null);
                    adViewHolder = new AdViewHolder(convertView);
                    convertView.setTag(adViewHolder);
                    break;
            }
        } else {
            switch (itemViewType) {
                case feedbackViewType:
                    viewHolder = (FeedbackViewHolder) convertView.getTag();
                    break;
                case adViewType:
                    adViewHolder = (AdViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (itemViewType) {
            case feedbackViewType:
                viewHolder.bind(feedback, parent.getContext());
                break;
            case adViewType:
                adViewHolder.bind(feedback);
                break;
        }


        return convertView;
    }
}
