package app.model;

/**
 * A mutable pair of a string key and a string value.
 */
public class KeyValueHolder {

    public String key;
    public String value;

    public KeyValueHolder(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
