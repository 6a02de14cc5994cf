/*
 * Binds a comment row: loads the avatar from headUrl, shows the nickname or a fixed anonymous
 * label when it is empty, formats postTime with DateFormatter and sets the content text.
 */
package cn.zalvovo.joker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.manager.DateFormatter;
import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

final class FeedbackViewHolder {
    private ImageView avatar; // 头像图片
    private TextView postTimeView; // 发表时间
    private TextView nickNameView; // 昵称
    private TextView contentView; // 显示人的评论内容

    public FeedbackViewHolder(View root) {
        avatar = (ImageView) root.findViewById(R.id.iv_avatar);
        postTimeView = (TextView) root.findViewById(R.id.tv_post_time);
        nickNameView = (TextView) root.findViewById(R.id.tv_nick_name);
        contentView = (TextView) root.findViewById(R.id.tv_content);
    }

    public void bind(Feedback feedback, Context context) {
        ImageLoader.loadAvatar(this.avatar, feedback.headUrl);
        nickNameView.setText(TextUtils.isEmpty(feedback.nickName) ? "匿名者" : feedback.nickName);
        // postTime is unboxed here, so any Feedback shown as a comment row must have a non-null
        // postTime.
        postTimeView.setText(DateFormatter.format(feedback.postTime.longValue()));
        contentView.setText(feedback.content);

    }
}
