package app.model;

/**
 * A mutable box for one int count.
 */
public class CountHolder {

    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
