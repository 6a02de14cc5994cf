/*
 * Opens the detail page for a joke tapped in the popular list. The bundle carries the joke as a
 * parcelable, position 1 and the home fragment's tag. Null jokes are ignored.
 */
package cn.zalvovo.joker.ui.popular;

import android.os.Bundle;

import cn.zalvovo.joker.adapter.InfoCallback;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.JokeDetailFragment;

class PopularJokeClickListener implements InfoCallback {
    final PopularJokesFragment fragment;

    PopularJokeClickListener(PopularJokesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(JokerInfo joke) {
        if (joke != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("joke", joke);
            // The latest list passes 0 here, so this value tells the two lists apart.
            bundle.putInt("position", 1);
            bundle.putString("fragment_tag", "HomeFragment");
            fragment.startFragment(new JokeDetailFragment(), bundle);
        }
    }
}
