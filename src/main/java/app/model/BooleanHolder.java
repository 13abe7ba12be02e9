package app.model;

/**
 * A mutable box for one boolean.
 */
public class BooleanHolder {

    public boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
}
