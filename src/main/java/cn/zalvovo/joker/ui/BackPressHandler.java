/*
 * Resets MainActivity's exitHintShown flag to false whenever it handles a message, whatever the
 * message's what value.
 */
package cn.zalvovo.joker.ui;

import android.os.Handler;
import android.os.Message;

class BackPressHandler extends Handler {
    final MainActivity activity;

    BackPressHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.exitHintShown = false;
    }
}
