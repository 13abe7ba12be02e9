package app.model;

import java.util.ArrayList;

/**
 * A mutable box for an ArrayList.
 */
public class ArrayListHolder {

    public ArrayList list;

    public ArrayListHolder(ArrayList list) {
        this.list = list;
    }
}
