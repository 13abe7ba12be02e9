/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

import java.util.HashMap;
import java.util.Map;

/** A typed key/value bundle of SDK parameters. */
public class TEBundle {
    private final Map<String, Object> values = new HashMap<>();

    public void setInt(String key, int value) { values.put(key, value); }
    public void setLong(String key, long value) { values.put(key, value); }
    public void setBool(String key, boolean value) { values.put(key, value); }
    public void setDouble(String key, double value) { values.put(key, value); }
    public void setString(String key, String value) { values.put(key, value); }
    public void setBundle(String key, TEBundle value) { values.put(key, value); }

    public int getInt(String key) { Object v = values.get(key); return v instanceof Number ? ((Number) v).intValue() : 0; }
    public long getLong(String key) { Object v = values.get(key); return v instanceof Number ? ((Number) v).longValue() : 0L; }
    public boolean getBool(String key) { Object v = values.get(key); return v instanceof Boolean && (Boolean) v; }
    public double getDouble(String key) { Object v = values.get(key); return v instanceof Number ? ((Number) v).doubleValue() : 0d; }
    public String getString(String key) { Object v = values.get(key); return v == null ? null : String.valueOf(v); }
    public TEBundle getBundle(String key) { Object v = values.get(key); return v instanceof TEBundle ? (TEBundle) v : null; }

    public boolean contains(String key) { return values.containsKey(key); }
    public void remove(String key) { values.remove(key); }
    public void release() { values.clear(); }

    @Override
    public String toString() { return values.toString(); }
}
