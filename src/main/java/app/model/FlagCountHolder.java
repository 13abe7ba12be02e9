package app.model;

/**
 * A mutable pair of a flag and a count.
 */
public class FlagCountHolder {

    public boolean flag;
    public int count;

    public FlagCountHolder(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }
}
