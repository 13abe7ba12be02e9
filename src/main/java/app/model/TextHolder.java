package app.model;

/**
 * A mutable box for one string.
 */
public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
