/*
 * Opens the detail page for a joke tapped in the latest list. The bundle carries the joke as a
 * parcelable, position 0 and the home fragment's tag. Null jokes are ignored.
 */
package cn.zalvovo.joker.ui.latest;

import android.os.Bundle;

import cn.zalvovo.joker.adapter.InfoCallback;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.JokeDetailFragment;

class LatestJokeClickListener implements InfoCallback {
    final LatestJokesFragment fragment;

    LatestJokeClickListener(LatestJokesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(JokerInfo joke) {
        if (joke != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("joke", joke);
            // The popular list passes 1 here instead.
            bundle.putInt("position", 0);
            bundle.putString("fragment_tag", "HomeFragment");
            fragment.startFragment(new JokeDetailFragment(), bundle);
        }
    }
}
