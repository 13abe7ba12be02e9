/*
 * Turns server JSON objects or cursor rows into a list of string maps, one per row, which
 * arrayList exposes in insertion order. The cursor constructor reads a cached list's json column
 * when that column exists. Otherwise it copies every column by name.
 */
package db;

import android.database.Cursor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The rows of a legacy list screen: one map of field name to text per row, filled from the
 * server's JSON objects or from a list cached by dbMain.
 */
public class DataObject {
    public ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

    public DataObject() {
    }

    /** Reads every row of the cursor (a cached list keeps each row's JSON in the column "json"). */
    public DataObject(Cursor cursor) {
        // A null cursor leaves the list empty.
        if (cursor == null) {
            return;
        }
        int jsonColumn = cursor.getColumnIndex(dbMain.COLUMN_JSON);
        if (cursor.moveToFirst()) {
            do {
                // A row whose JSON can't be parsed is logged and skipped, so the list can be
                // shorter than the cursor.
                if (jsonColumn >= 0) {
                    try {
                        addJsonToData(new JSONObject(cursor.getString(jsonColumn)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    HashMap<String, String> row = new HashMap<>();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                    arrayList.add(row);
                }
            } while (cursor.moveToNext());
        }
    }

    /** Adds one row holding every field of the object as text. */
    public void addJsonToData(JSONObject json) {
        HashMap<String, String> row = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // JSON null becomes the empty string, and numbers, booleans and nested values become
            // their text. For example, {"age":30} gives age -> "30".
            row.put(key, json.isNull(key) ? "" : json.optString(key));
        }
        arrayList.add(row);
    }
}
