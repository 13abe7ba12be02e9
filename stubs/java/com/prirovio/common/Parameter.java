// Stand-in for the TTSDK common library: not the real SDK; a plain key/value bag of the members the project's wrapper calls.
package com.prirovio.common;

import java.util.HashMap;
import java.util.Map;

public class Parameter {
    private final Map<String, Object> values = new HashMap<>();

    public void setInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public void copyTo(Parameter other) {
        other.values.putAll(values);
    }
}
