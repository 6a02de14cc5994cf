// Stand-in for the outside library's JSON parser (org.aurora.library.json.JsonParser): Gson that
// reads and writes only @JsonKey fields, by their keys.
package org.aurora.library.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class JsonParser {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    return f.getAnnotation(JsonKey.class).name();
                }
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(JsonKey.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    public String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Builds an object of the given class or generic type (e.g. List<T>); Void gives null. */
    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Type type) {
        if (type == Void.class) {
            return null;
        }
        return (T) GSON.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
