/*
 * Calls MainActivity.setup on the handler's thread when a message whose what is 1000 arrives;
 * messages with any other what are ignored.
 */
package cn.zalvovo.joker.ui;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.setup();
                break;
        }
    }
}
