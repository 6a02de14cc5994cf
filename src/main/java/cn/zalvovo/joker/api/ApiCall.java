/*
 * Carries one request through a task: the params and callback go in, and the task fills response,
 * data and adConfig before handing the call back to its own delivery step.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.entity.AdSlotConfig;

class ApiCall<T> {

    ApiResponse response;

    AdSlotConfig adConfig;

    T data;

    RequestParams request;

    ApiCallback<T> callback;

    Context context;

    ApiCall(Context context, RequestParams request, ApiCallback<T> callback) {
        this.request = request;
        this.callback = callback;
        // Only the application context is kept; a null context leaves the field null.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

}
