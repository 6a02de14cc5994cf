package cn.zalvovo.joker;

import android.content.Context;

/**
 * What a local page task works on and hands back: status ("success", "failed" or a message) and
 * data are filled in by the task.
 */
public class PageRequest<T> {

    public final Context context;
    public final PageCallback<T> callback;
    /**
     * Status and data stay null until the task sets them.
     */
    public String status;
    public Object data;

    public PageRequest(Context context, PageCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }
}
