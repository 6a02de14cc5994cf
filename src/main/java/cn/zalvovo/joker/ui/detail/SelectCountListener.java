/*
 * Rewrites the done button label with the selection count the grid adapter reports; for example,
 * count 4 gives 完成(4).
 */
package cn.zalvovo.joker.ui.detail;

import cn.zalvovo.joker.adapter.SelectionListener;

class SelectCountListener implements SelectionListener {
    final ImageGridFragment album;

    SelectCountListener(ImageGridFragment album) {
        this.album = album;
    }

    @Override
    public void onSelectionChanged(int count) {
        album.doneButton.setText("完成" + "(" + count + ")");
    }
}
