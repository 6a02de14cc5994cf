/*
 * On any grid item click, it only asks the adapter to redraw. The position is unused, and
 * selection state is left to the adapter.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;
import android.widget.AdapterView;

class PhotoGridRedrawListener implements AdapterView.OnItemClickListener {
    final ImageGridFragment album;

    PhotoGridRedrawListener(ImageGridFragment album) {
        this.album = album;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 通知GirdView更新界面
        album.adapter.notifyDataSetChanged();
    }
}
