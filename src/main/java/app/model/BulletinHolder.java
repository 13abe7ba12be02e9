/*
 * A one-field event carrier. The bulletin is stored as given, null included, and stays writable.
 */
package app.model;

/**
 * The room's bulletin text, posted on the event bus when a room with a bulletin loads.
 */
public class BulletinHolder {

    public String bulletin;

    public BulletinHolder(String bulletin) {
        this.bulletin = bulletin;
    }
}
