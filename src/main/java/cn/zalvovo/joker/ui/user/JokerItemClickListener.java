/*
 * Opens the joke detail screen for a tapped collected item, passing the joke as a parcelable
 * together with a position and the tag "PersonalCenterFragment"; a null item does nothing.
 */
package cn.zalvovo.joker.ui.user;

import android.os.Bundle;

import cn.zalvovo.joker.adapter.InfoCallback;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.JokeDetailFragment;

/**
 * 点击Item跳转到详细页面
 * 
 *
 */
class JokerItemClickListener implements InfoCallback {

    final CollectionsFragment fragment;

    public JokerItemClickListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(JokerInfo data) {
        if (data != null) {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("joke", data);
            // The position is always 0, whatever the item's place in the list.
            bundle.putInt("position",0);
            bundle.putString("fragment_tag","PersonalCenterFragment");
            fragment.startFragment(new JokeDetailFragment(), bundle);
        }
    }
}
