/*
 * Handles the buttons of the update dialog: any click dismisses the owner's dialog, and only a
 * view tagged 2 opens the owner's download URL with an ACTION_VIEW intent.
 */
package cn.zalvovo.joker.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final SettingFragment owner;
    DownloadClickListener(SettingFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.updateDialog!=null){
            owner.updateDialog.dismiss();
        }
        // The tag must be an Integer, since it is unboxed for the switch; any tag other than 2
        // just closes the dialog.
        switch ((Integer)v.getTag()){
            case 2:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(owner.downloadUrl);
                intent.setData(uri);
                owner.startActivity(intent);
                break;
        }
    }
}
