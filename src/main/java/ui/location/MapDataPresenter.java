package ui.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.privofen.android.R;
import com.privofen.android.manager.SearchSettings;

import app.helper.CommonUtils;

import app.thread.HttpRequest;

import app.config.ServerUrls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.main.Helper.Map.MapObject;

/**
 * Responses arrive on the handler with msg.what naming the request: 1 country list, 2 cities for
 * selectCountry, 3 cities for saveSelection, 4 big zones, -1 failure.
 */
public  class MapDataPresenter {



    private Context context;
    private LocationListener2 listener;

    private SharedPreferences prefs;

    public int selectedIndex = -1;
    public ArrayList items = new ArrayList();
    public LinkedHashMap citiesByCountry = new LinkedHashMap();
    public Queue recent = new LinkedList();
    public String countryId = "";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int type = msg.what;
            int responseCode = msg.getData().getInt("http_status");
            if (type == -1) {
                // A 503 status gets its own message; every other failure shares one.
                if (responseCode != 503) {
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001139));
                } else {
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00000123));
                }
            }

            else if (type >= 1 && type <= 4) {
                try {

                    JSONObject obj = new JSONObject(msg.getData().getString("result"));
                    int status = obj.getInt("s");
                    // Any status other than 1 is dropped without notifying the listener.
                    if (status != 1) {
                    } else if (type != 1) {
                        if (type == 2) {
                            String name = msg.getData().getString("country");
                            storeCities("JSON_CITY_CHOICED", name, obj.getJSONArray("d"));
                            listener.onLocationSelected(name);
                        } else if (type == 3) {
                            String name2 = msg.getData().getString("country");
                            storeCities("JSON_CITY_CHOICED", name2, obj.getJSONArray("d"));
                            // storeCities has just cleared recent, so only this country's first
                            // city is saved. An empty city list throws here, the catch swallows
                            // it, and nothing is saved.
                            recent.add(((ArrayList) citiesByCountry.get(name2)).get(0));
                            saveRecent("JSON_CITY_CHOICED");
                        } else if (type == 4) {
                            JSONArray d = obj.getJSONArray("d");
                            // The cities come from the second element of d, keyed by the countryId
                            // that loadBigZone stored before sending the request.
                            storeCities("JSONARRAY_DATE_CITY_CHOICED", countryId, d.getJSONObject(1).optJSONArray(countryId));
                            listener.onLocationSelected(countryId);
                        }
                    } else {
                        ArrayList items = collectItems(obj.getJSONArray("d"), obj.optString("country"));
                        listener.onLocationsLoaded(items);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public MapDataPresenter(Context mContext, LocationListener2 listener) {
        context = mContext;
        prefs = mContext.getSharedPreferences("SEARCHER_SETTING", Context.MODE_PRIVATE);
        // -1 means no saved position, so collectItems will match the country code instead.
        selectedIndex = prefs.getInt("INT_COUNTRY_POSITION", -1);
        this.listener = listener;
    }

    // Keeps at most the three most recent entries.
    public void addRecent(MapObject object) {
        // The queue is first-in first-out, so the oldest entry drops: A,B,C plus D gives B,C,D.
        if (recent.size() == 3) {
            recent.poll();
        }
        recent.add(object);
    }

    public void selectCountry(String id) {
        // Countries already cached skip the network and notify at once.
        if (citiesByCountry.containsKey(id)) {
            listener.onLocationSelected(id);
        } else {
            new HttpRequest(ServerUrls.scheme + ServerUrls.host + "/api/apps/gt/location/indexV4.php?", this.handler, 2, -1)
                    .addParam("type", "big3")
                    .addParam("f", id)
                    .putExtra("country", id)
                    .build()
                    .start();
        }
    }


    public void loadCountries() {
        // collectItems appends to items, so a request goes out only while the list is empty.
        if (items.size() > 0) {
            listener.onLocationsLoaded(items);
        } else {
            new HttpRequest(ServerUrls.scheme + ServerUrls.host + "/api/apps/gt/location/indexV4.php?", this.handler, 1, -1)
                    .addParam("type", "big3")
                    .build()

                    .start();


        }
    }

    public void loadBigZone(String countryId) {
        this.countryId = countryId;
        new HttpRequest(ServerUrls.scheme + ServerUrls.host + "/api/apps/gt/location/bigzone_with_all.php?", this.handler, 4, -1)
                .addParam("type", "bigZone")
                .build()
                .start();
    }



    private void requestCities(String id) {
        new HttpRequest(ServerUrls.scheme + ServerUrls.host + "/api/apps/gt/location/indexV4.php?", this.handler, 3, -1)
                .addParam("type", "big3")
                .addParam("f", id)
                .putExtra("country", id)
                .build()
                .start();
    }


    public synchronized void saveSelection() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // selectedIndex must be a valid position in items, or get throws on this worker
                // thread.
                requestCities(((MapObject) items.get(selectedIndex)).id);
                SharedPreferences.Editor edit = MapDataPresenter.this.prefs.edit();
                edit.putInt("INT_COUNTRY_POSITION", MapDataPresenter.this.selectedIndex);
                edit.putString("STRING_COUNTRY_ID", ((MapObject) MapDataPresenter.this.items.get(selectedIndex)).id);
                edit.putString("STRING_COUNTRY_NAME", ((MapObject) MapDataPresenter.this.items.get(selectedIndex)).name);
                edit.commit();
            }
        }).start();

    }


    // Parses the cities and marks those already stored under the given key as checked.
    private void storeCities(String key, String name, JSONArray array) {
        try {
            recent.clear();
            ArrayList<MapObject> tmpList = new ArrayList();
            int arrLen = array.length();

            // Stored as a JSON array of {id, name}; cities whose id appears there come back
            // checked.
            JSONArray recentArray = new JSONArray(prefs.getString(key, "[]"));
            int recentArrLen = recentArray.length();

            for (int k = 0; k < arrLen; k++) {
                MapObject object = parseMapObject(array.getJSONObject(k));

                for (int i = 0; i < recentArrLen; i++) {
                    JSONObject o = recentArray.optJSONObject(i);
                    if (object.id.equals(o.optString("id"))) {
                        object.isChecked = true;
                    }
                }
                tmpList.add(object);
            }
            // Replaces any earlier list for this name. On a parse error the previous entry stays.
            citiesByCountry.put(name, tmpList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void saveRecent(final String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // This return keeps the substring below valid: ids always ends with a comma, so
                // "12,34," becomes "12,34".
                if (recent.isEmpty()) return;

                SharedPreferences.Editor edit = prefs.edit();
                JSONArray array = new JSONArray();
                String ids = "";
                // Polling drains recent, so the queue is empty once saved.
                while (recent.size() > 0) {
                    MapObject city = (MapObject) recent.poll();
                    try {
                        JSONObject obj = new JSONObject();
                        ids += city.id + ",";
                        obj.put("id", city.id);
                        obj.put("name", city.name);
                        array.put(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SearchSettings.getInstance().setCity(ids.substring(0, ids.length() - 1));

                edit.putString(key, array.toString());
                edit.commit();
            }
        }).start();

    }


    private ArrayList collectItems(JSONArray countries, String countryCode) {

        try {
            for (int i = 0; i < countries.length(); i++) {

                //选中的国家
                MapObject item = parseMapObject(countries.getJSONObject(i));
                // With no saved position, the index is taken from the entry whose id equals
                // countryCode.
                if (selectedIndex == -1) {
                    if (countryCode.equals(item.id)) {
                        selectedIndex = i;
                        item.isChecked = true;
                    }

                } else if (i == selectedIndex) {
                    item.isChecked = true;
                }
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }


    private MapObject parseMapObject(JSONObject obj) {
        MapObject object = new MapObject();
        try {

            Iterator<String> iterator = obj.keys();

            while (iterator.hasNext()) {
                // Each entry is expected to hold one key, the id, whose value is the name. With
                // several keys the last one iterated wins.
                object.id = iterator.next();
                object.name = obj.getString(object.id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }

}
