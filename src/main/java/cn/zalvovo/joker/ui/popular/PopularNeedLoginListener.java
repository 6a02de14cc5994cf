/*
 * Runs when a card action in the popular list needs a signed-in user, and only shows a toast
 * telling the user to log in first.
 */
package cn.zalvovo.joker.ui.popular;

import cn.zalvovo.joker.adapter.ActionCallback;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class PopularNeedLoginListener implements ActionCallback {
    final PopularJokesFragment fragment;

    PopularNeedLoginListener(PopularJokesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        ToastUtils.show(R.string.collect_need_login);
    }
}
