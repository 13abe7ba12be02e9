package app.model;

/**
 * A mutable pair of two strings, kept in order.
 */
public class StringPairHolder {

    public String first;
    public String second;

    public StringPairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
