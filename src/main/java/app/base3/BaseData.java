package app.base3;

/**
 * Shared base holding a title and a checked flag for list items.
 */
public abstract class BaseData {
    public String title = null;
    public boolean checked = false;
}
