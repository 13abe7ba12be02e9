package app.model;

/**
 * A mutable box for one string.
 */
public class StringBox {

    public String text;

    public StringBox(String text) {
        this.text = text;
    }
}
