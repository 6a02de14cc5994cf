/*
 * Handed to the grid's adapter at construction. It turns message code 0 into a toast that states
 * the six-image limit.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Handler;
import android.os.Message;

import org.aurora.library.views.ToastUtils;

class AlbumHandler extends Handler{
    final ImageGridFragment album;
    AlbumHandler(ImageGridFragment album){
        this.album = album;
    }
    @Override
    public void handleMessage(Message msg) {
        // Any code other than 0 falls through and is ignored.
        switch (msg.what) {
            case 0:
                ToastUtils.show("最多选择6张图片");
                break;
        }
    }
}
