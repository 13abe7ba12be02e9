package ui.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privofen.android.R;
import com.privofen.android.util.DeviceInfo2;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.thread.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.main.Helper.Map.MapObject;

import decoration.DensityUtil;

public class LocationPicker {

    Context context;
    Spinner bigSpinner, zoneSpinner, zone2Spinner;
    View dialogView;
    SharedPreferences prefs;
    ArrayList<MapObject> bigs = new ArrayList<>();

    LinkedHashMap<String, ArrayList<MapObject>> zonesByBig = new LinkedHashMap<>(), zone2sByZone = new LinkedHashMap<>();

    int bigPosition = 0, zonePosition = 0, zone2Position = 0;
    int savedBigPosition = 0, savedZonePosition = 0, savedZone2Position = 0;

    public boolean confirmed = false;

    int mode = 0;

    // 从 SEARCHER_SETTING 中恢复上次保存的大区与 zone 位置
    private LocationPicker(Context ctx) {
        context = ctx;
        prefs = context.getSharedPreferences("SEARCHER_SETTING", Context.MODE_PRIVATE);
        if (prefs.contains("BIG_POSITION")) {
            bigPosition = prefs.getInt("BIG_POSITION", -1);
        }

        if (prefs.contains("ZONE_POSITION")) {
            zonePosition = prefs.getInt("ZONE_POSITION", -1);
        }
    }

    private static LocationPicker instance;

    /**
     * The first context passed is kept for the process lifetime; later calls with another context
     * still get the same instance.
     */
    public static LocationPicker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationPicker(context);
        }
        return instance;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            switch (what) {
                case -1: {
                    int httpStatus = msg.getData().getInt("http_status");
                    if (httpStatus != 503) {
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001139));
                    } else {
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00000123));
                    }
                    break;
                }

                case 1: {
                    // 大区数据及其 zone 数据
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        boolean success = json.getInt("s") == 1;
                        if (success) {
                            JSONArray d = json.getJSONArray("d");
                            JSONArray bs = d.getJSONArray(0);
                            JSONObject zs = d.getJSONObject(1);
                            parseBigsWithZones(bs, zs);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case 2: {
                    // Load Country List
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        boolean success = json.getInt("s") == 1;
                        if (success) {
                            // Zones for the returned country are requested before the country list
                            // is parsed, with message 3, so they are cached silently.
                            loadZones(msg.what + 1, json.getString("country"));
                            JSONArray d = json.getJSONArray("d");
                            parseCountryList(d, json.getString("country"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                // Message 3 only caches zones after a country-list load; message 5 comes from a
                // spinner change and must also refresh the zone spinner.
                case 3: case 5: {
                    // Load Zone List
                    // 加载zone 数据
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        boolean success = json.getInt("s") == 1;
                        if (success) {
                            JSONArray d = json.getJSONArray("d");
                            // The first key of the first zone object is passed as the zone whose
                            // second-level list is prefetched; a response with an empty "d" throws
                            // here and skips parsing entirely.
                            loadZone2s(msg.what + 1, msg.getData().getString("c"), d.getJSONObject(0).keys().next());
                            parseZones(msg.getData().getString("c"), d);
                            if (msg.what == 5 && msg.getData().getString("c").equals(selectedBig().id)) {
                                populateZoneSpinner(msg.getData().getString("c"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                // Message 4 only caches second-level zones; message 6 was requested from the open
                // dialog, so it also fills and shows the third spinner.
                case 4: case 6: {
                    // Load Third Level Zone list
                    // 填充二级 zone 数据   c1: 大区ID       c2: zone ID
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        boolean success = json.getInt("s") == 1;
                        if (success) {
                            JSONArray d = json.getJSONArray("d");
                            parseZone2s(msg.getData().getString("c2"), d);
                            if (msg.what == 6) {
                                populateZone2Spinner(msg.getData().getString("c1"), msg.getData().getString("c2"));

                                dialogView.findViewById(R.id.rl_zone2).setVisibility(View.VISIBLE);
                                dialogView.findViewById(R.id.fl_zone2).setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (msg.what == 6) {
                            dialogView.findViewById(R.id.rl_zone2).setVisibility(View.GONE);
                            dialogView.findViewById(R.id.fl_zone2).setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * On a cache miss this shows a placeholder row and requests message 6, whose handler makes the
     * row visible; on a hit the row is shown at once.
     */
    private void populateZone2Spinner(String big, String zone) {
        ArrayList<MapObject> zone2List = zone2sByZone.get(zone);
        if (zone2List == null) {
            zone2List = new ArrayList<>();
            loadZone2s(6, big, zone);
            MapObject defaultMapObjectZone2 = new MapObject();
            defaultMapObjectZone2.name = context.getString(R.string.ipartapp_string00001929);
            zone2List.add(defaultMapObjectZone2);
        } else {
            dialogView.findViewById(R.id.rl_zone2).setVisibility(View.VISIBLE);
        }

        if (zone2Spinner.getAdapter() == null) {
            zone2Spinner.setAdapter(new LocationAdapter(zone2List));
        } else {
            ((LocationAdapter) zone2Spinner.getAdapter()).setItems(zone2List);
        }
        ((LocationAdapter) zone2Spinner.getAdapter()).notifyDataSetChanged();

        zone2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zone2Position = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        zone2Spinner.setSelection(bigPosition == savedBigPosition && zonePosition == savedZonePosition ? savedZone2Position : 0);
    }

    private void loadZones(int nextHandlerMessage, String big1) {
        HttpRequest request = new HttpRequest(ServerUrls.scheme + ServerUrls.apiHost + "/api/apps/gt/location/index.php?", handler, nextHandlerMessage, -1);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("mobile_charset", DeviceInfo2.getLocale());
        request.setHeaders(headers);
        request.addParam("type", "big3").addParam("f", big1).putResultData("c", big1).get().execute();
    }

    private void loadZone2s(int nextHandlerMessage, String big1, String zone) {
        HttpRequest request = new HttpRequest(ServerUrls.scheme + ServerUrls.apiHost + "/api/apps/gt/location/index.php?", handler, nextHandlerMessage, -1);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("mobile_charset", DeviceInfo2.getLocale());
        request.setHeaders(headers);
        request.addParam("type", "big3").addParam("f", big1 + "," + zone).putResultData("c1", big1).putResultData("c2", zone).get().execute();
    }

    private void parseCountryList(JSONArray d, String country) {
        bigs.clear();
        try {
            for (int i = 0; i < d.length(); i++) {
                MapObject mo = parseMapObject(d.getJSONObject(i));
                bigs.add(mo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseBigsWithZones(JSONArray d, JSONObject d2) {
        bigs.clear();
        try {
            for (int i = 0; i < d.length(); i++) {
                MapObject mo = parseMapObject(d.getJSONObject(i));
                bigs.add(mo);

                ArrayList<MapObject> aZones = new ArrayList<>();
                // Each big's zones are keyed by its id in the second element of "d"; a missing key
                // throws and stops parsing of the remaining bigs.
                JSONArray zones = d2.getJSONArray(mo.id);
                for (int i2 = 0; i2 < zones.length(); i2++) {
                    aZones.add(parseMapObject(zones.getJSONObject(i2)));
                }
                zonesByBig.put(mo.id, aZones);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each item is a one-key object mapping id to name; with several keys the last one read wins,
     * and an empty object yields an empty MapObject.
     */
    private MapObject parseMapObject(JSONObject anItemInJson) {
        MapObject mo = new MapObject();
        try {
            Iterator<String> keys = anItemInJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mo.id = key;
                mo.name = anItemInJson.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mo;
    }

    private void parseZones (String big, JSONArray d) {
        try {
            ArrayList<MapObject> aZoneList = new ArrayList<>();
            for (int i = 0; i < d.length(); i++) {
                JSONObject jo = d.getJSONObject(i);
                MapObject m = parseMapObject(jo);
                aZoneList.add(m);
            }
            zonesByBig.put(big, aZoneList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseZone2s (String c2, JSONArray d) {
        try {
            ArrayList<MapObject> aZoneList = new ArrayList<>();
            for (int i = 0; i < d.length(); i++) {
                JSONObject jo = d.getJSONObject(i);
                MapObject m = parseMapObject(jo);
                aZoneList.add(m);
            }
            zone2sByZone.put(c2, aZoneList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preferences are written on a background thread with commit(), so the main thread does not
     * block on disk I/O.
     */
    private synchronized void saveSelection() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("BIG_POSITION", bigPosition);
                // Reads the current positions when the thread runs, not when the button was
                // pressed.
                editor.putString("BIG_NAME", selectedBig().name);
                editor.putString("BIG_ID", selectedBig().id);
                editor.putInt("ZONE_POSITION", zonePosition);
                editor.putString("ZONE_NAME", selectedZone().name);
                editor.putString("ZONE_ID", selectedZone().id);
                editor.commit();
            }
        }).start();
    }

    private void populateBigSpinner() {
        bigSpinner.setAdapter(new LocationAdapter(bigs));
        bigSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bigPosition = position;
                populateZoneSpinner(bigs.get(position).id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        bigSpinner.setSelection(savedBigPosition);
    }

    private void populateZoneSpinner(final String bigId) {
        // On a cache miss a single placeholder row is shown while zones load with message 5, which
        // repopulates this spinner when the reply arrives.
        ArrayList<MapObject> zoneList = zonesByBig.get(bigId);
        if (zoneList == null) {
            zoneList = new ArrayList<>();
            loadZones(5, bigId);
            MapObject defaultMapObjectZone = new MapObject();
            defaultMapObjectZone.name = context.getString(R.string.ipartapp_string00001929);
            zoneList.add(defaultMapObjectZone);
        }

        if (zoneSpinner.getAdapter() == null) {
            zoneSpinner.setAdapter(new LocationAdapter(zoneList));
        } else {
            ((LocationAdapter) zoneSpinner.getAdapter()).setItems(zoneList);
        }
        ((LocationAdapter) zoneSpinner.getAdapter()).notifyDataSetChanged();

        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                zonePosition = position;
                // Second-level zones are offered only once any have been cached, which only
                // happens after a country-list load, so the big-zone load never shows the third
                // spinner.
                if (zone2sByZone.size() > 0) {
                    populateZone2Spinner(bigId, ((MapObject) ((LocationAdapter) zoneSpinner.getAdapter()).getItems().get(position)).id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        zoneSpinner.setSelection(bigPosition == savedBigPosition ? savedZonePosition : 0);
    }

    public MapObject selectedBig () {
        return bigs.get(bigPosition);
    }

    /**
     * Returns null until a load has filled the big list, so callers must check the result.
     */
    public AlertDialog createDialog(Activity mapActivity) {

        if (bigs.size() == 0) {
            return null;
        }

        // 1. 保存当前配置数据，以便取消操作后恢复
        savedBigPosition = bigPosition;
        savedZonePosition = zonePosition;
        savedZone2Position = zone2Position;

        final AlertDialog dialog = new AlertDialog.Builder(mapActivity).create();
        dialogView = LayoutInflater.from(mapActivity).inflate(R.layout.v4_map_helper, null);
        dialogView.findViewById(R.id.rl_zone2).setVisibility(View.GONE);
        bigSpinner = dialogView.findViewById(R.id.spinner);
        zoneSpinner = dialogView.findViewById(R.id.spinner2);
        zone2Spinner = dialogView.findViewById(R.id.spinner3);

        populateBigSpinner();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only restores positions; zone and second-level lists loaded during
                // the dialog stay cached.
                confirmed = false;
                bigPosition = savedBigPosition;
                zonePosition = savedZonePosition;
                zone2Position = savedZone2Position;
            }
        });

        dialogView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialogView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1. 保存数据
                confirmed = true;
                // Dismiss, unlike cancel, does not fire the cancel listener, so the new positions
                // are kept.
                dialog.dismiss();
                saveSelection();
            }
        });

        dialog.setView(dialogView);
        return dialog;
    }

    /**
     * Falls back to an empty MapObject when the zones are not cached or the position is out of
     * range.
     */
    public MapObject selectedZone() {
        ArrayList<MapObject> zones;
        try {
            zones = zonesByBig.get(selectedBig().id);
            return zones.get(zonePosition);
        } catch (Exception e) {
            return new MapObject();
        }
    }

    /**
     * Same fallback as selectedZone, keyed by the selected zone's id.
     */
    public MapObject selectedZone2() {
        ArrayList<MapObject> zone2s;
        try {
            zone2s = zone2sByZone.get(selectedZone().id);
            return zone2s.get(zone2Position);
        } catch (Exception e) {
            return new MapObject();
        }
    }

    /**
     * Fetches the country's big list with message 2, whose handler then chains zone and
     * second-level prefetches.
     */
    public LocationPicker loadBigsForCountry() {
        mode = 1;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("mobile_charset", DeviceInfo2.getLocale());

        new HttpRequest(ServerUrls.scheme + ServerUrls.apiHost + "/api/apps/gt/location/index.php?", handler, 2, -1)
                .setHeaders(headers)
                .addParam("type","big3")
                .get()
                .execute();
        return this;
    }

    /**
     * Fetches bigs and all their zones in one reply, handled as message 1; no locale header is
     * sent here.
     */
    public LocationPicker loadBigZones() {
        mode = 0;

        new HttpRequest(ServerUrls.scheme + ServerUrls.apiHost + "/api/apps/gt/location/index.php?", handler, 1, -1)
                .addParam("type","bigZone")
                .get()
                .execute();
        return this;
    }

    private class LocationAdapter extends BaseAdapter {

        private ArrayList items = new ArrayList();

        public ArrayList getItems() {
            return items;
        }

        public LocationAdapter(ArrayList items) {
            this.items = items;
        }

        View initView(View convertView) {
            ViewHolder item = new ViewHolder();
            item.title = (TextView) convertView;
            item.title.setPadding(0, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));
            convertView.setTag(item);
            return convertView;
        }

        class ViewHolder {
            TextView title;
        }

        public void setItems(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // An out-of-range position returns the recycled view unchanged, which may be null.
            if (position < 0 || position >= items.size())
                return convertView;

            if (convertView == null) {
                convertView = initView(new TextView(parent.getContext()));
            }
            ViewHolder item = (ViewHolder) convertView.getTag();
            item.title.setText(((MapObject) items.get(position)).name);
            item.title.setTextSize(16);
            item.title.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.v4_black_1));
            item.title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            return convertView;
        }
    }

}
