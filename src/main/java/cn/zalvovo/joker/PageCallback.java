package cn.zalvovo.joker;

import android.content.Context;

/**
 * Result of a local page task (PageRequest): onResult on the worker thread, then onSuccess or
 * onFailure, then onFinish on the UI thread.
 */
public abstract class PageCallback<T> {

    public abstract void onSuccess(Context ctx, T data);

    public abstract void onFailure(Context ctx, String status);

    /**
     * Called after onSuccess or onFailure in either case, with the same status.
     */
    public abstract void onFinish(Context ctx, String status);

    /** On the worker thread once the task's work is done. */
    public void onResult(Context ctx, String status, Object data) {
    }
}
