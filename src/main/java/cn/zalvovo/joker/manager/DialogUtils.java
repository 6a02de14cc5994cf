package cn.zalvovo.joker.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Dialogs, returned unshown. The two-button dialogs tag their buttons with Integers, the left 1 and
 * the right 2, and hand both clicks to the listener, which dismisses the dialog.
 */
public class DialogUtils {

    /**
     * The reference is weak so a dismissed dialog can still be collected with its screen; it is
     * empty at start, so updateProgress then does nothing.
     */
    private static WeakReference<ProgressDialog> progressDialog = new WeakReference<ProgressDialog>(null);

    /** A spinner with a message. */
    public static Dialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /** A bar at progress (0..100) that updateProgress moves on. */
    public static Dialog createProgressDialog(Context context, String message, int progress) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setProgress(progress);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        // Only the bar form is remembered, and each new one replaces the dialog that
        // updateProgress moves.
        progressDialog = new WeakReference<ProgressDialog>(dialog);
        return dialog;
    }

    /** Moves the last bar dialog to progress while picture imageIndex uploads. */
    public static void updateProgress(int progress, int imageIndex) {
        // This is null before any bar dialog exists or after it has been collected.
        ProgressDialog dialog = progressDialog.get();
        if (dialog != null) {
            dialog.setProgress(progress);
            // The message is set on every call, so it always names the current picture.
            dialog.setMessage("正在发表第" + imageIndex + "张图片");
        }
    }

    public static Dialog createLoadingDialog(Context context, String message) {
        return createProgressDialog(context, message);
    }

    public static Dialog createConfirmDialog(Context context, String title, String message, String negative,
            String positive, View.OnClickListener listener) {
        return createDialog(context, title, message, negative, positive, listener);
    }

    public static Dialog createDialog(Context context, String title, String message, String left,
            String right, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(left, null).setPositiveButton(right, null).create();
        // Creating it makes the buttons, so they can carry the tags before the caller shows it.
        dialog.create();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTag(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTag(2);
        // With no listener the buttons keep the dialog's default click, which dismisses; a set
        // listener replaces that, so it must dismiss itself.
        if (listener != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(listener);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
        }
        return dialog;
    }
}
