/*
 * Lists JokerInfo items as joke cards or, when appDownloadUrl is set, as ad rows, and routes card
 * actions to the APIs. getView inflates and tags a CardHolder or AdHolder per view type, binds the
 * item, and gives each clickable part of a joke card a JokerClickListener, which calls back into
 * praise, toggleCollect or the two optional listeners. praise sends a vote and toggleCollect
 * reports the collect state through ServiceLocator's APIs, each with a callback that is handed the
 * card's holder; submitAction sends a collect toggle through a CollectToggleTask instead.
 */
package cn.zalvovo.joker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.PageRequest;
import cn.zalvovo.joker.PageCallback;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.JokerInfo;

import com.zazaj.joke.yingshitaici.R;

import java.util.List;

/**
 * 段子的适配器
 */
public class JokerAdapter extends ListDataAdapter<JokerInfo> {

    /**
     * Called by JokerClickListener with the item when the card body is tapped; may be null.
     */
    InfoCallback actionListener; // 动作监听器

    /**
     * Run by toggleCollect when the user is not logged in; may be null.
     */
    private ActionCallback listener;

    final int jokerViewType = 0;

    final int adViewType = 1;

    public void setActionListener(InfoCallback actionListener) {
        this.actionListener = actionListener;
    }

    public void setLoginListener(ActionCallback listener) {
        this.listener = listener;
    }


    public JokerAdapter() {

    }

    /**
     * A null or empty list leaves the items unchanged. The caller's list becomes the backing list,
     * so addJokers then appends into it.
     */
    public void setJokers(List<JokerInfo> jokers) {
        if (jokers != null && jokers.size() > 0) {
            this.items = jokers;
            notifyDataSetChanged();
        }
    }

    public void addJokers(List<JokerInfo> jokers) {
        if (jokers != null && jokers.size() > 0) {
            this.items.addAll(jokers);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        boolean isJokerType = TextUtils.isEmpty(getItem(position).appDownloadUrl);
        // 如果为空,就是原始的,否则就是广告
        return isJokerType ? jokerViewType : adViewType;

    }

    @Override
    public int getViewTypeCount() {
        // Matches the two type constants, so the ListView recycles each layout only into rows of
        // the same type and the holder casts below hold.
        return 2;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JokerInfo info = getItem(position);
        final int itemViewType = getItemViewType(position);
        CardHolder cardHolder = null;
        AdHolder adHolder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            switch (itemViewType) {
                case jokerViewType:
                    convertView = layoutInflater.inflate(R.layout.item_joker, null);
                    cardHolder = new CardHolder(this, convertView);
                    // The holder is stored under a key because the plain tag of a joke view is
                    // overwritten with the item id on every bind.
                    convertView.setTag(R.id.joke_holder, cardHolder);
                    break;
                case adViewType:
                    convertView = layoutInflater.inflate(R.layout.ad_item, null);
                    adHolder = new AdHolder(convertView);
                    convertView.setTag(adHolder);
            }

        } else {
            switch (itemViewType) {
                case jokerViewType:
                    cardHolder = (CardHolder) convertView.getTag(R.id.joke_holder);
                    break;
                case adViewType:
                    adHolder = (AdHolder) convertView.getTag();
            }
        }

        switch (itemViewType) {
            case jokerViewType:
                // Replaces the plain tag with this item's id on each bind; the holder sits under
                // the keyed tag, so both are kept.
                convertView.setTag(info.id);
                cardHolder.bind(info, position);
                bindClickListeners(cardHolder, info);
                break;
            case adViewType:
                adHolder.bind(info);
                break;
        }


        return convertView;
    }

    /**
     * 提交操作请求
     *
     * @param context    上下文引用
     * @param info       当前卡片对象
     * @param isCollected 操作类型
     * @param callback   请求回调
     * @param <T>        泛型参数
     */
    <T> void submitAction(final Context context, final JokerInfo info,
                          int isCollected, final PageCallback<T> callback) {

        // The request wraps the caller's callback. The task then sends it with the given
        // isCollected.
        PageRequest request = new PageRequest<>(context, callback);

        CollectToggleTask task = new CollectToggleTask(this, context, isCollected,
                info);
        // 开始发送请求

        task.send(request);
    }

    /**
     * 赞或者踩
     *
     * @param context    当前的上下文
     * @param cardHolder 卡片持有者
     * @param info       当前数据
     * @param praiseType 赞或者踩的类型，0表示赞，1表示踩
     */
    void praise(final Context context, final CardHolder cardHolder,
                final JokerInfo info, final int praiseType) {
        // The vote is sent with the item id, and PraiseCallback is given the adapter, item, type
        // and holder of the tapped card.
        ServiceLocator.getJokeApi().vote(
                context, info.id, praiseType,
                new PraiseCallback(this, info,
                        praiseType, cardHolder
                ));
    }

    /**
     * 取消收藏或者添加收藏
     *
     * @param context    当前上下文
     * @param cardHolder 卡片持有者
     * @param info       当前数据
     */
    final void toggleCollect(final Context context, final CardHolder cardHolder,
                             final JokerInfo info) {
        // When logged in, sends the current state (1 removes, 0 adds), as the detail screen and
        // the local toggle do. When not logged in, only the login listener runs, if one is set.
        if (ServiceLocator.getUserApi().isLoggedIn(context)) {
            // 用户的登录状态
            ServiceLocator.getJokeApi().reportJoke(context,
                    info.id,
                    info.isCollected == 1 ? 1 : 0,
                    new CollectCallback(this, cardHolder, info));
        } else {
            // Logged out with no listener set: the tap does nothing.
            if (listener != null) {
                listener.execute();
            }
        }
    }


    /**
     * Each of the five views gets its own listener, and JokerClickListener tells them apart by
     * view id. Setting them again on every bind points a recycled card at its current item.
     */
    private void bindClickListeners(CardHolder holder, final JokerInfo info) {
        if (info != null) {
            holder.cardView.setOnClickListener(createClickListener(holder, info));
            holder.goodLayout.setOnClickListener(createClickListener(holder, info));
            holder.badLayout.setOnClickListener(createClickListener(holder, info));
            holder.collectsLayout.setOnClickListener(createClickListener(holder, info));
            holder.shareLayout.setOnClickListener(createClickListener(holder, info));
        }
    }

    private View.OnClickListener createClickListener(CardHolder holder, JokerInfo info) {
        return new JokerClickListener(this, info, holder);
    }

}
