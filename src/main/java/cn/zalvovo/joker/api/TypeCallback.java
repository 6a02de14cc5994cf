/*
 * Simpler callback for list loaders that receives data, a failure message string or a finish
 * signal, without error codes or ad config. Adapter callbacks such as JokerListCallback call its
 * onFailure and onFinish. typeToken is resolved from the subclass's type argument, so it must be
 * subclassed with a concrete T.
 */
package cn.zalvovo.joker.api;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeCallback<T> {

    public final Type typeToken = resolveTypeArgument(getClass());

    // reads T from the generic superclass of the concrete subclass
    public Type resolveTypeArgument(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        // A raw or non-generic direct superclass yields a Class here and fails construction.
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter");
        } else {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return parameterizedType.getActualTypeArguments()[0];
        }
    }

    public abstract void onSuccess(Context ctx, T data);

    public abstract void onFailure(Context ctx, String msg);

    public abstract void onFinish(Context ctx);

}
