package app.model;

import java.util.List;

/**
 * A mutable box for a list with a public field.
 */
public class ItemsHolder {

    public List items;

    public ItemsHolder(List items) {
        this.items = items;
    }
}
