/*
 * Implements callback interface b with both methods empty, so every result and error it receives
 * is discarded.
 */
package cn.zalvovo.joker.ui;

import com.selmetia.sdk.offerwall.b;

class EmptyOfferwallCallback implements b<Void> {
    final SettingFragment owner;

    EmptyOfferwallCallback(SettingFragment owner){
        this.owner = owner;
    }
    @Override
    public void a(int code, String msg) {

    }

    @Override
    public void a(Void aVoid) {

    }
}
