package app.model;

/**
 * A mutable pairing of a name and a long time.
 */
public class NameTimeHolder {

    public String name;
    public long time;

    public NameTimeHolder(String name, long time) {
        this.name = name;
        this.time = time;
    }
}
