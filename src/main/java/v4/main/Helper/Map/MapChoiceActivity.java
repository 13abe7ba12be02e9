/*
 * Builds a plain ListView, asks the location service for the country list on create, and fills the
 * list when the main-thread handler gets the reply. Countries and the adapter's strings are filled
 * side by side, so a tapped row's position picks the matching country, which goes back as the
 * activity result.
 */
package v4.main.Helper.Map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.privofen.android.R;
import com.privofen.android.util.DeviceInfo2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.thread.HttpRequest;

/**
 * Country picker: lists the countries of the location service (the same "big3" list the location
 * picker reads) and returns the chosen one as COUNTRY_ID and COUNTRY_NAME (RESULT_OK).
 */
public class MapChoiceActivity extends AppCompatActivity {

    /**
     * Parallel to the adapter: index i here is row i on screen.
     */
    private final List<MapObject> countries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * what 1 carries the reply body under "result"; any other code shows a failure toast from a
     * string resource.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onCountriesLoaded(msg.getData().getString("result"));
            } else {
                CommonUtils.showToast(MapChoiceActivity.this, getString(R.string.ipartapp_string00001139));
            }
        }
    };

    /**
     * The caller reads COUNTRY_ID and COUNTRY_NAME in its onActivityResult for this requestCode;
     * leaving with back gives the default canceled result and no extras.
     */
    public static void startBrowse(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MapChoiceActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MapObject country = countries.get(position);
            Intent data = new Intent();
            data.putExtra("COUNTRY_ID", country.id);
            data.putExtra("COUNTRY_NAME", country.name);
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(listView);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("mobile_charset", DeviceInfo2.getLocale());
        // The handler treats what 1 as the reply and every other code as a failure.
        new HttpRequest(ServerUrls.scheme + ServerUrls.apiHost + "/api/apps/gt/location/index.php?", handler, 1, -1)
                .setHeaders(headers)
                .addParam("type", "big3")
                .get()
                .execute();
    }

    /**
     * The reply's "d" holds one-key objects, id to name.
     */
    private void onCountriesLoaded(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // A reply whose "s" is not 1 is dropped silently and the list stays as it was.
            if (json.getInt("s") != 1) {
                return;
            }
            JSONArray d = json.getJSONArray("d");
            countries.clear();
            adapter.clear();
            for (int i = 0; i < d.length(); i++) {
                JSONObject item = d.getJSONObject(i);
                Iterator<String> keys = item.keys();
                // An object with no keys adds nothing, and one with several uses only its first;
                // for example {"12":"X"} adds id "12" named "X".
                if (keys.hasNext()) {
                    MapObject country = new MapObject();
                    country.id = keys.next();
                    country.name = item.getString(country.id);
                    countries.add(country);
                    adapter.add(country.name);
                }
            }
        } catch (Exception e) {
            // A parse error part-way keeps the rows added so far, since both lists grow row by
            // row.
            e.printStackTrace();
        }
    }
}
