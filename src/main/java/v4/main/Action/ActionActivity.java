/*
 * Shows a list of promotions fetched once in onCreate, each row being a banner image over two
 * lines of text, and opens a promotion's link when its row is tapped. initData sends a GET through
 * HttpRequest. The main-thread handler rebuilds items from the answer's list array and then calls
 * initViews, which toggles the empty message and redraws the adapter. The inner adapter reads
 * items directly, so items is changed only on the main thread and is followed by a notify. The
 * whole layout is built in code.
 */
package v4.main.Action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privofen.android.activity.other.entity.WebViewDataEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.config.ServerUrls;
import app.navigation.ActivityNavigator;
import app.thread.HttpRequest;
import v4.android.IpairActivity;

/**
 * The events list (drawer "events", deep link action=event): every running promotion from
 * /api/apps/promotion/list.php with its banner, title and remark; a tap opens the event's page
 * (WindowType 2 in the browser, otherwise in the app's web view).
 */
public class ActionActivity extends IpairActivity {

    /**
     * One row's fields, copied from a list entry. optString turns missing strings into empty ones,
     * and a missing WindowType becomes 0.
     */
    static class ActionItem {
        String banner, title, remark, nxtUri;
        int windowType;
    }

    /**
     * Shared between the handler, which refills it, and the adapter, which reads it.
     */
    final ArrayList<ActionItem> items = new ArrayList<>();
    private ListView listView;
    private TextView emptyView;
    /**
     * Created together with the activity, so listView can be given the adapter in onCreate before
     * any data exists.
     */
    private final ItemAdapter adapter = new ItemAdapter();

    public static void start(Context context) {
        Intent intent = new Intent(context, ActionActivity.class);
        // A context that is not an activity has no task to launch into, so Android requires
        // NEW_TASK in that case.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // What 1 is the value passed in initData. Any other value is treated as a network
            // failure, and its HTTP status goes to onNetworkError.
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    // The list is cleared only after the answer parses, so unreadable text keeps
                    // the old rows. An answer whose s is not 1 leaves the list empty and shows the
                    // empty message.
                    items.clear();
                    if (json.optInt("s", 0) == 1) {
                        JSONArray list = json.optJSONArray("list");
                        // The null check sits in the loop condition, so a missing list adds
                        // nothing.
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject sub = list.getJSONObject(i);
                            ActionItem item = new ActionItem();
                            item.banner = sub.optString("banner");
                            item.title = sub.optString("title");
                            item.remark = sub.optString("remark");
                            item.nxtUri = sub.optString("nxtUri");
                            item.windowType = sub.optInt("WindowType", 0);
                            items.add(item);
                        }
                    }
                    initViews();
                } catch (Exception e) {
                    // getJSONObject throws for an entry that is not an object, which lands here
                    // with the raw text. Rows added before that entry stay in items.
                    onError(msg.getData().getString("result"), e);
                }
            } else {
                onNetworkError(msg.getData().getInt("http_status"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        emptyView = new TextView(this);
        emptyView.setVisibility(View.GONE);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // The request goes out last, so the views the handler touches already exist when the
        // answer arrives.
        initData();
    }

    @Override
    public void initData() {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/promotion/list.php?", handler, 1, -1).get().start();
    }

    @Override
    public void initViews() {
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    void openItem(ActionItem item) {
        // A row with no link does nothing when tapped.
        if (item.nxtUri == null || item.nxtUri.isEmpty()) return;
        // WindowType 2 hands the address to whatever app handles ACTION_VIEW. Any other value,
        // including the default 0, opens it in the app's web view, with the promotion title set on
        // the entity.
        if (item.windowType == 2) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.nxtUri)));
        } else {
            WebViewDataEntity entity = new WebViewDataEntity();
            entity.setTitle(item.title);
            entity.setWebUrl(item.nxtUri);
            ActivityNavigator.openWebView(this, entity);
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are built in code with their children in a fixed order: the image at index 0,
            // the title at 1 and the remark at 2. getView relies on these indexes, so a recycled
            // row has to be one built by this adapter.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ActionActivity.this);
                row.setOrientation(LinearLayout.VERTICAL);
                row.addView(new ImageView(ActionActivity.this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(new TextView(ActionActivity.this));
                row.addView(new TextView(ActionActivity.this));
            }
            final ActionItem item = items.get(position);
            // Glide is given the recycled ImageView each time, so a reused row loads the current
            // banner into it.
            Glide.with(ActionActivity.this).load(item.banner).into((ImageView) row.getChildAt(0));
            ((TextView) row.getChildAt(1)).setText(item.title);
            ((TextView) row.getChildAt(2)).setText(item.remark);
            // The listener is replaced on every bind, so a recycled row opens its current item and
            // not the one it was first built for.
            row.setOnClickListener(v -> openItem(item));
            return row;
        }
    }
}
