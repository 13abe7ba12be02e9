/* Stand-in for the VeLive push SDK's JSON settings binder: not the real SDK; only the member the app's wrapper code uses. */
package jsonbind;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * Copies JSON values onto the public fields of a settings object: a key names a field (or the field without its
 * leading "m"); a nested object binds onto a nested settings field.
 */
public class JsonSettingBinder {
    public static <T> void bind(JSONObject json, Class<T> type, T target) throws Exception {
        if (json == null || target == null) {
            return;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Field field = find(type, key);
            if (field == null) {
                continue;
            }
            Object value = json.get(key);
            Class<?> t = field.getType();
            if (t == int.class && value instanceof Number) {
                field.setInt(target, ((Number) value).intValue());
            } else if (t == long.class && value instanceof Number) {
                field.setLong(target, ((Number) value).longValue());
            } else if (t == float.class && value instanceof Number) {
                field.setFloat(target, ((Number) value).floatValue());
            } else if (t == double.class && value instanceof Number) {
                field.setDouble(target, ((Number) value).doubleValue());
            } else if (t == boolean.class && value instanceof Boolean) {
                field.setBoolean(target, (Boolean) value);
            } else if (t == boolean.class && value instanceof Number) {
                field.setBoolean(target, ((Number) value).intValue() != 0);
            } else if (t == String.class) {
                field.set(target, String.valueOf(value));
            } else if (t == JSONObject.class && value instanceof JSONObject) {
                field.set(target, value);
            } else if (value instanceof JSONObject && !t.isPrimitive() && field.get(target) != null) {
                bindNested((JSONObject) value, field.get(target));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <N> void bindNested(JSONObject json, N nested) throws Exception {
        bind(json, (Class<N>) nested.getClass(), nested);
    }

    private static Field find(Class<?> type, String key) {
        for (Field f : type.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            String name = f.getName();
            if (name.equals(key) || (name.startsWith("m") && name.substring(1).equals(key))) {
                return f;
            }
        }
        return null;
    }
}
