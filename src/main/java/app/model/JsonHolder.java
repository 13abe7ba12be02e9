package app.model;

import org.json.JSONObject;

/**
 * A mutable box for one JSONObject.
 */
public class JsonHolder {

    public JSONObject json;

    public JsonHolder(JSONObject json) {
        this.json = json;
    }
}
