package v4.main.Chat.Emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.privofen.android.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import data.db.ChatEmojiDatabase;
import v4.main.Chat.Emoji.Shop.EmojiDetailActivity;
import v4.main.Chat.Emoji.Shop.EmojiShopObject;
import v4.main.Chat.One.ChatOneActivity;
import decoration.DensityUtil;

/**
 * Owns the chat emoji panel. It builds a row of sort tabs and a four-column grid, and caches item
 * lists per tab key in itemCache.
 */
public class EmojiHelper {
    ChatOneActivity activity;
    View panel;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    EmojiAdapter adapter;
    HashMap<Integer, ArrayList<EmojiItem>> itemCache = new HashMap<>();
    Handler handler = new EmojiHandler(this);
    SharedPreferences prefs;
    ArrayList<EmojiButton> tabs = new ArrayList<>();

    public EmojiHelper(ChatOneActivity activity, View panel) {
        // Binding must run first because fl, ll_sort and recyclerView are null until it does, and
        // every later line in the constructor uses them.
        ButterKnife.bind(this, panel);
        this.activity = activity;
        this.panel = panel;
        prefs = activity.getSharedPreferences("ipart", Context.MODE_PRIVATE);
        // The panel starts hidden. Only toggleVisibility shows it.
        panel.setVisibility(View.GONE);

        // The grid opens on the sticker list, which matches the first tab being drawn in its on
        // state.
        adapter = new EmojiAdapter(getStickerItems());
        layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        reloadSortTabs();

        fl.setOnClickListener(new ToggleClickListener(this, panel));
    }

    /**
     * Rebuilds every tab from scratch. Clearing itemCache here means sets added to or removed from
     * the database are read again on the next tab click rather than served from stale lists.
     */
    public void reloadSortTabs() {
        itemCache.clear();
        // tabs must be cleared along with the views, or setSelectedTab would keep toggling buttons
        // that are no longer shown.
        tabs.clear();
        ll_sort.removeAllViews();
        // The first tab uses the on drawable as its initial image, so it appears selected. Every
        // other tab starts off.
        ll_sort.addView(createResTab(R.drawable.emoticons_free01_on, R.drawable.emoticons_free01_on, R.drawable.emoticons_free01_off, new FreeTabClickListener(this)));
        // The built-in sale tabs appear only while their key is absent from prefs. Once a key is
        // stored, the set is shown from the database loop below instead.
        if (!prefs.contains("1001"))
            ll_sort.addView(createResTab(R.drawable.emoticons_sale01_off, R.drawable.emoticons_sale01_on, R.drawable.emoticons_sale01_off, new SaleTab01ClickListener(this)));
        if (!prefs.contains("1002"))
            ll_sort.addView(createResTab(R.drawable.emoticons_sale02_off, R.drawable.emoticons_sale02_on, R.drawable.emoticons_sale02_off, new SaleTab02ClickListener(this)));

        // One tab per emoji set stored in the database
        ChatEmojiDatabase db = ChatEmojiDatabase.getInstance(activity);
        // The GROUP BY yields one row per icon_id, so each set gets one tab however many items it
        // holds.
        Cursor c = db.queryTable(db.getReadableDatabase(), "ChatEmoji", " GROUP BY icon_id");
        if (c != null) {
            String icon_id;
            String icon_json;
            String icon_url_on;
            String icon_url_off;
            while (c.moveToNext()) {
                icon_id = c.getString(c.getColumnIndex("icon_id"));
                // A missing prefs entry yields "", which makes the JSONObject constructor throw.
                // That row is then skipped with no tab.
                icon_json = prefs.getString(icon_id, "");
                try {
                    JSONObject j_json = new JSONObject(icon_json);
                    icon_url_on = j_json.optString("on", "");
                    icon_url_off = j_json.optString("off", "");
                    // Ids 1001 and 1002 keep their bundled drawables, and their on/off URLs are
                    // unused.
                    if ("1001".equals(icon_id)) {
                        ll_sort.addView(createResTab(R.drawable.emoticons_sale01_off, R.drawable.emoticons_sale01_on, R.drawable.emoticons_sale01_off, new IconSaleTab01ClickListener(this, icon_id, db)));
                    } else if ("1002".equals(icon_id)) {
                        ll_sort.addView(createResTab(R.drawable.emoticons_sale02_off, R.drawable.emoticons_sale02_on, R.drawable.emoticons_sale02_off, new IconSaleTab02ClickListener(this, icon_id, db)));
                    } else {
                        ll_sort.addView(createUrlTab(icon_url_off, icon_url_on, icon_url_off, new IconTabClickListener(this, icon_id, db)));
                    }
                } catch (Exception ignored) {
                }
            }
            c.close();
        }

        // The order is fixed: the free tab, the sale tabs, the database sets, the second free tab,
        // and the add button last.
        ll_sort.addView(createResTab(R.drawable.emoticons_free02_off, R.drawable.emoticons_free02_on, R.drawable.emoticons_free02_off, new FreeTab02ClickListener(this)));
        ll_sort.addView(createResTab(R.drawable.v4_emoji_add_off, R.drawable.v4_emoji_add_on, R.drawable.v4_emoji_add_off, new AddEmojiClickListener(this)));
    }

    /**
     * Turns every tab off, then turns the chosen one on, so exactly one tab shows as selected when
     * current is in tabs.
     */
    private void setSelectedTab(EmojiButton current) {
        for (EmojiButton e : tabs) {
            e.showOff();
        }
        current.showOn();
    }

    public void toggleVisibility() {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
        } else {
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Key 0 caches the stickers and key 1 the kaomoji. Cursor-backed lists must use other keys or
     * they would get one of these lists back.
     */
    final ArrayList<EmojiItem> getStickerItems() {
        if (itemCache.containsKey(0)) {
            // The same list instance is returned on each call, so changes to it reach every
            // holder.
            return itemCache.get(0);
        }
        ArrayList<EmojiItem> list = new ArrayList<>();
        list.add(new EmojiItem("100001", R.drawable.post_b01));
        list.add(new EmojiItem("100002", R.drawable.post_b02));
        list.add(new EmojiItem("100003", R.drawable.post_b03));
        list.add(new EmojiItem("100004", R.drawable.post_b04));
        list.add(new EmojiItem("100005", R.drawable.post_b05));
        list.add(new EmojiItem("100006", R.drawable.post_b06));
        list.add(new EmojiItem("100007", R.drawable.post_b07));
        list.add(new EmojiItem("100008", R.drawable.post_b08));
        list.add(new EmojiItem("100009", R.drawable.post_b09));
        list.add(new EmojiItem("100010", R.drawable.post_b10));
        list.add(new EmojiItem("100011", R.drawable.post_b11));
        list.add(new EmojiItem("100012", R.drawable.post_g01));
        list.add(new EmojiItem("100013", R.drawable.post_g02));
        list.add(new EmojiItem("100014", R.drawable.post_g03));
        list.add(new EmojiItem("100015", R.drawable.post_g04));
        list.add(new EmojiItem("100016", R.drawable.post_g05));
        list.add(new EmojiItem("100017", R.drawable.post_g06));
        list.add(new EmojiItem("100018", R.drawable.post_g07));
        list.add(new EmojiItem("100019", R.drawable.post_g08));
        list.add(new EmojiItem("100020", R.drawable.post_g09));
        list.add(new EmojiItem("100021", R.drawable.post_g10));
        list.add(new EmojiItem("100022", R.drawable.post_g11));
        itemCache.put(0, list);
        return list;
    }

    final ArrayList<EmojiItem> getKaomojiItems() {
        if (itemCache.containsKey(1)) {
            return itemCache.get(1);
        }
        ArrayList<EmojiItem> list = new ArrayList<>();
        list.add(new EmojiItem("(｡･ˇ_ˇ･｡)"));
        list.add(new EmojiItem("(๑╹∀╹๑)"));
        list.add(new EmojiItem("(･ิω･ิ)"));
        list.add(new EmojiItem("( ￣(エ)￣)"));
        list.add(new EmojiItem("...φ(･ω･*)☆"));
        list.add(new EmojiItem("( ´Д`)y━･~~"));
        list.add(new EmojiItem("＼(^^＼)"));
        list.add(new EmojiItem("＼(^o^)／"));
        list.add(new EmojiItem("(* -_･)oO○"));
        list.add(new EmojiItem("(^3^)"));
        list.add(new EmojiItem("(・_・｜"));
        list.add(new EmojiItem("(・_・)"));
        list.add(new EmojiItem("(T-T)"));
        list.add(new EmojiItem("(>_<)"));
        list.add(new EmojiItem("(*´>д<)"));
        list.add(new EmojiItem("(::^ω^::)"));
        list.add(new EmojiItem("Σ(´д｀;)"));
        list.add(new EmojiItem("(^-^;"));
        list.add(new EmojiItem("σ(oдolll)"));
        list.add(new EmojiItem("σ(o'ω'o)"));
        list.add(new EmojiItem("ヽ(｀Д´)ﾉ"));
        list.add(new EmojiItem("（#＾ω ＾）"));
        list.add(new EmojiItem("【o´ﾟ□ﾟ`o】"));
        list.add(new EmojiItem("( #｀Д´)"));
        list.add(new EmojiItem("(* - -)"));
        list.add(new EmojiItem("ヾ(*´∀｀*)ﾉ"));
        list.add(new EmojiItem("(///▽///)"));
        list.add(new EmojiItem("(*^o^*)"));
        list.add(new EmojiItem("(\u3000^ω^)"));
        list.add(new EmojiItem("(￣ー￣)"));
        itemCache.put(1, list);
        return list;
    }

    /**
     * On a cache hit the cursor is returned unread and is not closed here. The caller still owns
     * it in that case.
     */
    final ArrayList<EmojiItem> loadItemsFromCursor(int key, Cursor cursor) {
        if (itemCache.containsKey(key)) {
            return itemCache.get(key);
        }
        ArrayList<EmojiItem> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Each row needs "id" and "path" columns. If a column is absent, getColumnIndex
            // returns -1 and getString fails.
            list.add(new EmojiItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("path"))));
        }
        // The cursor is closed only on a miss, after it has been read in full.
        cursor.close();
        itemCache.put(key, list);
        return list;
    }

    private EmojiButton createResTab(int initial, int selected, int off, View.OnClickListener listener) {
        // Tabs are a fixed 50dp square. dpToPx converts that to pixels for the screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(50), DensityUtil.dpToPx(50));
        lp.gravity = Gravity.CENTER;
        EmojiButton button = new EmojiButton(activity);
        button.setOnResId(selected);
        button.setOffResId(off);
        button.setBackgroundResource(android.R.color.transparent);
        button.setImageResource(initial);
        button.setOnClickListener(listener);
        button.setLayoutParams(lp);
        // Registering the button in tabs is what lets setSelectedTab turn it off later.
        tabs.add(button);
        return button;
    }

    /**
     * Same as createResTab, but the images are URLs. The initial image is loaded through Glide,
     * and the on/off paths are kept on the button for switching.
     */
    private EmojiButton createUrlTab(String initial, String selected, String off, View.OnClickListener listener) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(50), DensityUtil.dpToPx(50));
        lp.gravity = Gravity.CENTER;
        EmojiButton button = new EmojiButton(activity);
        button.setOnPath(selected);
        button.setOffPath(off);
        button.setBackgroundResource(android.R.color.transparent);
        Glide.with(activity).load(initial)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(button);
        button.setOnClickListener(listener);
        button.setLayoutParams(lp);
        tabs.add(button);
        return button;
    }

    class EmojiAdapter extends RecyclerView.Adapter<AdapterHolder> {

        ArrayList<EmojiItem> items = new ArrayList<>();

        public EmojiAdapter(ArrayList<EmojiItem> items) {
            this.items = items;
        }

        /**
         * This swaps in a cached list by reference and redraws the whole grid.
         */
        public void setItems(ArrayList<EmojiItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public AdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_emoji_itemview, parent, false));
        }

        @Override
        public void onBindViewHolder(AdapterHolder holder, int position) {
            EmojiItem item = items.get(position);
            // 1: drawable resource, 2: text, 4: image path
            switch (item.type) {
                case 1:
                    holder.iv_icon.setVisibility(View.VISIBLE);
                    holder.tv_text.setVisibility(View.GONE);
                    holder.iv_icon.setImageResource(item.resId);
                    holder.itemView.setOnClickListener(new ResItemClickListener(this, item));
                    break;
                case 2:
                    holder.iv_icon.setVisibility(View.GONE);
                    holder.tv_text.setVisibility(View.VISIBLE);
                    holder.tv_text.setText(item.text);
                    holder.itemView.setOnClickListener(new TextItemClickListener(this, item));
                    break;
                case 4:
                    holder.iv_icon.setVisibility(View.VISIBLE);
                    holder.tv_text.setVisibility(View.GONE);
                    Glide.with(holder.iv_icon.getContext()).load(item.path)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(holder.iv_icon);
                    holder.itemView.setOnClickListener(new UrlItemClickListener(this, item));
                    break;
            }
        }
    }

    public class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_text)
        TextView tv_text;

        public AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Fields missing from the JSON fall back to "" or 0 via optString and optInt. The catch only
     * guards building the object and starting the activity.
     */
    private void openEmojiDetail(JSONObject jsonObject) {
        try
        {
            EmojiShopObject emojiShopObject = new EmojiShopObject();
            emojiShopObject.id = jsonObject.optString("id");
            emojiShopObject.is_new = jsonObject.optString("is_new");
            emojiShopObject.total = jsonObject.optInt("total");
            emojiShopObject.ST = jsonObject.optInt("ST");
            emojiShopObject.title_tw = jsonObject.optString("title_tw");
            emojiShopObject.title = jsonObject.optString("title");
            emojiShopObject.icon = jsonObject.optString("icon");
            emojiShopObject.point = jsonObject.optString("point");
            emojiShopObject.crystal = jsonObject.optString("crystal");
            emojiShopObject.statement = jsonObject.optString("statement");

            EmojiDetailActivity.start(activity, emojiShopObject, 3);
        }
        catch (Exception e)
        {
            // On failure the JSON is logged and the activity is told the refresh finished, so it
            // does not stay in a loading state.
            activity.logException(jsonObject.toString(), e);
            activity.onRefreshDone();
        }

    }
}
