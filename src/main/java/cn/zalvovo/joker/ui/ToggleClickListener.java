/*
 * Click handler that opens or closes the main screen's drawer through toggleDrawer when the
 * clicked view has id toggle_tag; clicks on views with any other id do nothing.
 */
package cn.zalvovo.joker.ui;

import android.view.View;

import com.zazaj.joke.yingshitaici.R;

class ToggleClickListener implements View.OnClickListener {

    final MainFragment fragment;
    ToggleClickListener(MainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toggle_tag:
                fragment.toggleDrawer();
                break;
        }
    }
}
