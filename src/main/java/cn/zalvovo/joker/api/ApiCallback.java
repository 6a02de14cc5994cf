/*
 * Base for typed request callbacks: typeToken is resolved per instance from the subclass's generic
 * superclass, and the tasks parse response data into that type. The tasks call onResult first,
 * from executeRequest, then onSuccess or onFailure, then onFinish with the same error code.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import cn.zalvovo.joker.entity.AdSlotConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ApiCallback<T> {

    /**
     * Set during construction, so a subclass with no type argument throws before its own
     * constructor body runs.
     */
    public final Type typeToken = resolveTypeArgument(getClass());

    // reads T from the generic superclass of the concrete subclass
    public Type resolveTypeArgument(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        // Only the direct superclass is read, so subclassing a non-generic subclass such as
        // FeedbackListCallback yields a Class and throws.
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return parameterizedType.getActualTypeArguments()[0];
        }
    }

    /**
     * Empty by default; an override sees the code and parsed data before onSuccess or onFailure.
     */
    public void onResult(Context ctx, ErrorCode errorCode, T response) {
    }

    public abstract void onSuccess(Context ctx, T data, AdSlotConfig adData);

    public abstract void onFailure(Context ctx, ErrorCode errorCode, AdSlotConfig adData);

    public abstract void onFinish(Context ctx, ErrorCode errorcode, AdSlotConfig adData);

}
