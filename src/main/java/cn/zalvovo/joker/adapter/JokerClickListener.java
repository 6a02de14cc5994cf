/*
 * Dispatches taps on a joke card by view id: the two praise layouts vote with type 0 or 1, the
 * collect layout toggles the collection, the share layout opens a system chooser for a plain-text
 * send of the joke content, and the card body hands the item to the adapter's action listener.
 */
package cn.zalvovo.joker.adapter;

import android.content.Intent;
import android.view.View;

import cn.zalvovo.joker.entity.JokerInfo;

import com.zazaj.joke.yingshitaici.R;

class JokerClickListener implements View.OnClickListener {

    final JokerAdapter adapter;
    final JokerInfo info;
    final CardHolder holder;

    JokerClickListener(JokerAdapter adapter, JokerInfo info, CardHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.good_praise_layout:
                adapter.praise(v.getContext(), holder, info, 0);
                break;
            case R.id.bad_praise_layout:
                adapter.praise(v.getContext(), holder, info, 1);
                break;
            case R.id.collects_layout:
                adapter.toggleCollect(v.getContext(), holder, info);
                break;
            case R.id.share_layout:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, info.content);
                // The chooser lets the user pick the target app each time instead of using a saved
                // default.
                Intent chooser = Intent.createChooser(intent, "分享到...");
                v.getContext().startActivity(chooser);
                break;
            case R.id.cardView:
                if (adapter.actionListener != null) {
                    adapter.actionListener.accept(info);
                }
                break;
        }
    }
}
