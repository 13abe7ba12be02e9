/*
 * Fills a spinner of dial codes from a server list that is fetched as soon as the adapter is
 * built. The constructor sends a POST through HttpRequest, and the answer comes back on a
 * main-thread handler. A reply with s equal to 1 and a data array replaces countries, redraws the
 * rows and calls onComplete. Anything else calls onRetry, including a message with another what
 * value or JSON that cannot be read. Every redraw also calls onDataChanged. The closed and open
 * spinner rows share one layout and one binding method, which differs only in what each text view
 * holds.
 */
package v4.main.Account.Mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.android.util.DeviceInfo2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * Country-code spinner of the v4 phone login. It loads the list itself as soon as it is built
 * (mobileNumber_auth.php, t=getCountryCode: {"s":1,"data":[{"emoji","name","dialCode"}]}) into
 * countries and tells the screen through LoadCallback: onComplete when the list is there, onRetry
 * when it could not be loaded.
 */
public class CountryCodeAdapter extends BaseAdapter {

    public interface LoadCallback {
        void onRetry();

        void onComplete();

        void onDataChanged();
    }

    /**
     * Starts empty, so getCount is 0 and the spinner shows nothing until the first good answer.
     * That answer replaces the whole array rather than merging into it.
     */
    public JSONArray countries = new JSONArray();

    private final LayoutInflater inflater;
    private final LoadCallback callback;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // What 1 is the code that load passes to HttpRequest. Any other value skips parsing
            // and falls through to onRetry.
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    // Only this branch returns early. Every other outcome reaches onRetry,
                    // including an exception caught below.
                    if (json.optInt("s") == 1 && json.optJSONArray("data") != null) {
                        countries = json.getJSONArray("data");
                        notifyDataSetChanged();
                        callback.onComplete();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callback.onRetry();
        }
    };

    public CountryCodeAdapter(Context context, LoadCallback callback) {
        // Both fields are set before load, because the answer uses them. load is private and is
        // called only here, so each adapter sends exactly one request, and trying again means
        // building a new adapter.
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        load();
    }

    private void load() {
        // The third argument, 1, is the what value that the handler checks.
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/mobileNumber_auth.php?", handler, 1, -1)
                .addParam("t", "getCountryCode")
                .addParam("lang", DeviceInfo2.getLocale())
                .usePost().start();
    }

    @Override
    public void notifyDataSetChanged() {
        // The base class is called first so that the attached views are notified before the
        // screen's onDataChanged runs.
        super.notifyDataSetChanged();
        callback.onDataChanged();
    }

    @Override
    public int getCount() {
        return countries.length();
    }

    @Override
    public Object getItem(int position) {
        // optJSONObject returns null for an out-of-range position instead of throwing.
        return countries.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, true);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, false);
    }

    /** The closed spinner shows "+code"; the open list shows emoji and name with "+code". */
    private View bindRow(int position, View convertView, ViewGroup parent, boolean closed) {
        // A recycled row is reused when one is given. Both modes inflate the same layout, so a row
        // built for one mode can come back in the other. That is why the text and visibility of
        // both views are set on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_mobile_country, parent, false);
        }
        TextView titleView = convertView.findViewById(R.id.adapterMobileCountry_titleTextView);
        TextView codeView = convertView.findViewById(R.id.adapterMobileCountry_codeTextView);
        JSONObject country = countries.optJSONObject(position);
        // A missing entry or dialCode gives an empty code, so the row shows a bare plus sign. For
        // example, position 5 of a three-item list shows "+".
        String dialCode = country == null ? "" : country.optString("dialCode");
        if (closed) {
            titleView.setText(String.format("+%s", dialCode));
            codeView.setText("");
            // GONE rather than INVISIBLE, so the hidden view takes no space in the closed spinner.
            codeView.setVisibility(View.GONE);
        } else {
            titleView.setText(country == null ? "" : String.format("%s   %s", country.optString("emoji"), country.optString("name")));
            codeView.setText(String.format("+%s", dialCode));
            codeView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
