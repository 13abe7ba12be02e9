package v4.main.Search;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.appyvet.rangebar.RangeBar;
import com.privofen.android.R;
import com.privofen.android.manager.SearchSettings;
import com.privofen.android.manager.UserSession;

import app.dating.ConfigHolder;
import app.navigation.BroadcastSender;
import ui.location.LocationListener2;
import ui.location.MapDataPresenter;
import v4.main.Helper.Map.MapObject;
import v4.android.IpairActivity;

/**
 * The search filters: sex, age range, the area's cities (MapDataPresenter) and nearby/area. The card deck (tab 0) keeps them in
 * SearchSettings and reloads on the card-search broadcast; the v4 deck and the date list read the
 * "SEARCHER_SETTING" preferences (GENDER true = women, AGE_MIN, AGE_MAX; the date list also DATE_TYPE/TIME/PAY_POSITION,
 * 0 = any). RESULT_OK when saved.
 */
public class SearchActivity extends IpairActivity implements LocationListener2 {
    static final int MODE_CARD = 0;
    static final int MODE_INTEREST = 1;
    static final int MODE_DATE = 2;
    private static final int AGE_LOW = 18;
    /** The top of the bar, sent as "no upper limit" (99). */
    private static final int AGE_HIGH = 65;
    private static final String[] DATE_KEYS = {"DATE_TYPE_POSITION", "DATE_TIME_POSITION", "DATE_PAY_POSITION"};

    Toolbar toolbar;
    TextView title;
    View fl_gender;
    TextView tv_gender;
    TextView tv_age;
    RangeBar rangebar_age;
    View ll_location_container;
    View fl_country;
    SwitchCompat switch_country;
    TextView tv_country;
    View ll_city;
    TextView tv_city;
    View fl_distance;
    SwitchCompat switch_distance;
    TextView tv_distance;
    View ll_date;
    View ll_type;
    TextView tv_type;
    View ll_time;
    TextView tv_time;
    LinearLayout ll_pay;
    TextView tv_pay;
    Button btn;
    View ll_date_switch;
    View ll_match;
    SwitchCompat sw_match;
    View ll_normal;
    SwitchCompat sw_normal;
    View sl;

    private int mode;
    private String gender;
    /** The areas: the member's country, then its cities to tick (kept as JSON_CITY_CHOICED and SearchSettings' city). */
    private MapDataPresenter areas;
    /** The date list's type, time and pay: 0 = any, i = label i-1 (as DATE_KEYS). */
    private final int[] datePositions = new int[3];

    /** The card deck's filters (tab 0). */
    public static void startDateSearchFromFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), MODE_CARD), requestCode);
    }

    /** The v4 interest deck's filters. */
    public static void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), MODE_INTEREST), requestCode);
    }

    /** The date list's filters. */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), MODE_DATE), requestCode);
    }

    public static void startSearch(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity, MODE_DATE), requestCode);
    }

    private static Intent intent(Activity activity, int mode) {
        return new Intent(activity, SearchActivity.class).putExtra("mode", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_search);
        ButterKnife.bind(this);
        mode = getIntent().getIntExtra("mode", MODE_CARD);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        SearchSettings settings = SearchSettings.getInstance();
        SharedPreferences prefs = getSharedPreferences("SEARCHER_SETTING", MODE_PRIVATE);
        int min;
        int max;
        if (mode == MODE_CARD) {
            gender = settings.getGender();
            if (gender == null || gender.length() == 0) {
                gender = UserSession.getInstance().hasGender() ? "M" : "F";
            }
            min = settings.getAgeMin();
            max = settings.getAgeMax();
        } else {
            gender = prefs.getBoolean("GENDER", !UserSession.getInstance().hasGender()) ? "F" : "M";
            min = prefs.getInt("AGE_MIN", -1);
            max = prefs.getInt("AGE_MAX", -1);
        }
        showGender();
        fl_gender.setOnClickListener(v -> {
            gender = "F".equals(gender) ? "M" : "F";
            showGender();
        });

        rangebar_age.setTickStart(AGE_LOW);
        rangebar_age.setTickEnd(AGE_HIGH);
        rangebar_age.setOnRangeBarChangeListener((bar, left, right, leftValue, rightValue) -> tv_age.setText(leftValue + " - " + rightValue));
        rangebar_age.setRangePinsByValue(min > -1 ? min : AGE_LOW, max > -1 ? max : AGE_HIGH);

        // Nearby (0) or by area (1): only the card deck's nearby list uses it.
        fl_distance.setVisibility(mode == MODE_CARD ? View.VISIBLE : View.GONE);
        switch_distance.setChecked(settings.getSearchType() == 0);
        ll_date.setVisibility(mode == MODE_DATE ? View.VISIBLE : View.GONE);
        ll_date_switch.setVisibility(mode == MODE_DATE ? View.VISIBLE : View.GONE);
        if (mode == MODE_DATE) {
            if (ConfigHolder.getInstance() == null) ConfigHolder.initialize(this);
            ConfigHolder config = ConfigHolder.getInstance();
            datePick(0, ll_type, tv_type, config.categoryLabels, prefs);
            datePick(1, ll_time, tv_time, config.timeLabels, prefs);
            datePick(2, ll_pay, tv_pay, config.payLabels, prefs);
        }

        areas = new MapDataPresenter(this, this);
        showCities(prefs.getString("JSON_CITY_CHOICED", "[]"));
        ll_location_container.setVisibility(mode == MODE_DATE ? View.GONE : View.VISIBLE);
        ll_city.setOnClickListener(v -> areas.loadCountries());

        btn.setOnClickListener(v -> save());
    }

    private void showCities(String json) {
        StringBuilder names = new StringBuilder();
        try {
            JSONArray cities = new JSONArray(json);
            for (int i = 0; i < cities.length(); i++) {
                names.append(i > 0 ? ", " : "").append(cities.getJSONObject(i).optString("name"));
            }
        } catch (JSONException ignored) {
        }
        tv_city.setText(names);
    }

    /** The countries arrived: the member's country (or the first) gives its cities. */
    @Override
    public void onLocationsLoaded(ArrayList countries) {
        if (countries.isEmpty()) return;
        MapObject country = (MapObject) countries.get(Math.max(0, Math.min(areas.selectedIndex, countries.size() - 1)));
        areas.selectCountry(country.id);
    }

    /** The country's cities arrived: the member ticks up to three. */
    @Override
    public void onLocationSelected(String country) {
        ArrayList cities = (ArrayList) areas.citiesByCountry.get(country);
        if (cities == null || isFinishing()) return;
        String[] names = new String[cities.size()];
        boolean[] checked = new boolean[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((MapObject) cities.get(i)).name;
            checked[i] = ((MapObject) cities.get(i)).isChecked;
        }
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.ipartapp_string00000222, (dialog, which) -> {
                    JSONArray chosen = new JSONArray();
                    areas.recent.clear();
                    for (int i = 0; i < names.length; i++) {
                        MapObject city = (MapObject) cities.get(i);
                        city.isChecked = checked[i];
                        if (checked[i]) {
                            areas.addRecent(city);
                        }
                    }
                    // The presenter keeps the last three ticked; those are the ones saved and shown.
                    for (Object kept : areas.recent) {
                        MapObject city = (MapObject) kept;
                        chosen.put(new JSONObject(java.util.Map.of("id", city.id, "name", city.name)));
                    }
                    areas.saveRecent("JSON_CITY_CHOICED");
                    showCities(chosen.toString());
                })
                .show();
    }

    /** A date row: a single choice of "any" (0) and the labels, shown in text. */
    private void datePick(int row, View view, TextView text, String[] labels, SharedPreferences prefs) {
        String[] items = new String[labels.length + 1];
        items[0] = getString(R.string.ipartapp_string00001655);
        System.arraycopy(labels, 0, items, 1, labels.length);
        datePositions[row] = prefs.getInt(DATE_KEYS[row], 0);
        text.setText(items[datePositions[row]]);
        view.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setSingleChoiceItems(items, datePositions[row], (dialog, which) -> {
                    datePositions[row] = which;
                    text.setText(items[which]);
                    dialog.dismiss();
                })
                .show());
    }

    private void showGender() {
        tv_gender.setText(gender);
        fl_gender.setSelected("F".equals(gender));
    }

    private void save() {
        int min = Integer.parseInt(rangebar_age.getLeftPinValue());
        int max = Integer.parseInt(rangebar_age.getRightPinValue());
        SharedPreferences.Editor prefs = getSharedPreferences("SEARCHER_SETTING", MODE_PRIVATE).edit()
                .putBoolean("GENDER", "F".equals(gender))
                .putInt("AGE_MIN", min)
                .putInt("AGE_MAX", max);
        for (int i = 0; mode == MODE_DATE && i < DATE_KEYS.length; i++) prefs.putInt(DATE_KEYS[i], datePositions[i]);
        prefs.commit();
        if (mode == MODE_CARD) {
            SearchSettings settings = SearchSettings.getInstance();
            settings.setGender(gender);
            settings.setAgeMin(min);
            settings.setAgeMax(max);
            settings.setSearchType(switch_distance.isChecked() ? 0 : 1);
            BroadcastSender.cardSearchDataChange(this);
        }
        setResult(RESULT_OK);
        finish();
    }
}
