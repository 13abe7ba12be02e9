package app.model;

import java.util.List;

/**
 * Holds a list that callers cannot reassign; the list itself is returned as is.
 */
public class ItemListHolder {

    private List items;

    public ItemListHolder(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
