package v4.main.Helper.Map;

import java.io.Serializable;

/**
 * A plain id/name pair with a checked flag. clone() gives a shallow field copy.
 */
public class MapObject implements Serializable,Cloneable{
    public String id = "";
    public String name = "";
    public boolean isChecked  = false;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
