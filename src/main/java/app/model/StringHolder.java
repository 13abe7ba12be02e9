package app.model;

/**
 * A mutable box for one string.
 */
public class StringHolder {

    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
