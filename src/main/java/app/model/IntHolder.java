package app.model;

/**
 * A mutable box for one int value.
 */
public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
