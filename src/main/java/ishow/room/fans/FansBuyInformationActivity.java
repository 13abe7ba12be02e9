package ishow.room.fans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privofen.android.R;

import com.privofen.android.util.ImageLoader;

import ishow.Listener.IshowRoomManager;
import ishow.room.gift.GiftObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.BaseActivity;
import v4.android.WebViewActivity;
import v4.main.Bill.BillActivity;
import decoration.DensityUtil;
import v4.main.ui.SpaceItemDecoration;

/**
 * Bottom-sheet screen for buying the gift with id "700001" for one liver. It is started for a
 * result from a gift grid item and reads everything from the JSON passed in the "data" extra.
 */
public class FansBuyInformationActivity extends BaseActivity {

    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.iv_question)
    View iv_question;

    private long lastClickTime = 0;
    private long expireTime = 0;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * The "data" string must be JSON with "anchor", "me" and "gift_list" objects. A missing "data"
     * extra makes the parse in onCreate fail, and the sheet then shows empty views with no buy
     * action wired.
     */
    public static void start(Activity context, String liverId, String roomId, String data, int requestCode) {
        Intent starter = new Intent(context, FansBuyInformationActivity.class);
        starter.putExtra("liverId", liverId);
        starter.putExtra("roomId", roomId);
        starter.putExtra("data", data);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_fans_gift_information);
        ButterKnife.bind(this);
        // bottom sheet look: only the top corners are rounded
        GradientDrawable shape =
                new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        int r = DensityUtil.dp2px(12);
        // Corner radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top two corners are rounded. For example, 12dp becomes 36px at density 3.
        shape.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        shape.setColor(Color.parseColor("#ffffff"));
        getWindow().setBackgroundDrawable(shape);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        this.setFinishOnTouchOutside(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(16));
        recyclerView.setAdapter(new FansGiftAdapter());
        // Any missing key ("anchor", "me", an empty "gift_list") throws inside this block. When
        // that happens, the rest is skipped and neither click listener is set.
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
            JSONObject anchor = data.optJSONObject("anchor");
            ImageLoader.loadUrl(this, anchor.optString("album_path"), iv_photo);
            JSONObject me = data.optJSONObject("me");
            // "expire_ts" is in seconds and is stored in milliseconds, so 1700000000 becomes
            // 1700000000000. A value of 0, or an absent key, means confirmBuy asks before buying.
            expireTime = me.optLong("expire_ts", 0) * 1000;
            tv_name.setText(anchor.optString("nickname"));
            tv_count.setText(anchor.optString("fans_count") + getString(R.string.ipartapp_string00004070));
            JSONArray giftList = data.optJSONArray("gift_list");
            // gift_list must have at least one entry. Entry 0 is read only for its "desc" label
            // and never becomes a grid item.
            btn_buy.setText(giftList.optJSONObject(0).optString("desc"));
            ArrayList<GiftObject> gifts = new ArrayList<>();
            // the first entry only supplies the buy button's label
            for (int i = 1; i < giftList.length(); i++) {
                JSONObject json = giftList.optJSONObject(i);
                GiftObject giftObject = new GiftObject();
                giftObject.gift_id = json.optString("gift_id");
                giftObject.name = json.optString("name");
                giftObject.path = json.optString("path", "");
                giftObject.animationPath = json.optString("apng_path", "");
                giftObject.money = json.optString("money", "");
                giftObject.url = json.optString("url", "");

                // A count of -1 means "no count".
                giftObject.count = json.optInt("count", -1);
                giftObject.isDialog = json.optBoolean("dialog", false);
                giftObject.token = json.optString("token", "");
                // Every item carries the whole payload as a string.
                giftObject.extra = data.toString();
                gifts.add(giftObject);
            }
            ((FansGiftAdapter) recyclerView.getAdapter()).setItems(gifts);
            iv_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.open(FansBuyInformationActivity.this, data.optString("statement_url"));
                }
            });
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmBuy();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no expiry on record (expireTime 0), the buy goes through a confirmation dialog first.
     * Otherwise it is sent at once.
     */
    public void confirmBuy() {
        if (expireTime == 0) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.ipartapp_string00004078))
                    .setNegativeButton(getString(R.string.ipartapp_string00003130), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.ipartapp_string00001051), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    buyGift();
                }
            }).show();
        } else {
            buyGift();
        }
    }

    /**
     * Always sends gift "700001" from the non-bag source. A second tap within 5000 ms of the
     * previous one sends animation flag 1, otherwise 0. The timestamp is updated before the
     * request, so even a failed send resets the window.
     */
    private void buyGift() {
        long now = System.currentTimeMillis();
        boolean animation = now - lastClickTime < 5000;
        lastClickTime = now;
        IshowRoomManager.getInstance(getApplicationContext()).sendGift(
                false,
                getIntent().getStringExtra("liverId"),
                "700001",
                animation ? 1 : 0,
                getIntent().getStringExtra("roomId"),
                new IshowRoomManager.GiftCallback() {

                    @Override
                    public void showRechargeDialog() {
                        // The dialog is only built while the activity is alive, because the
                        // callback may arrive after the sheet has been closed.
                        if (!isFinishing()) {
                            new AlertDialog.Builder(FansBuyInformationActivity.this)
                                    .setMessage(getString(R.string.ipartapp_string00003357))
                                    .setPositiveButton(getString(R.string.ipartapp_string00002190),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // The sheet closes after opening the points tab, so
                                                    // the user returns to the room and not to this
                                                    // sheet.
                                                    BillActivity.startPointsTab(FansBuyInformationActivity.this);
                                                    finish();
                                                }
                                            })
                                    .setNegativeButton(getString(R.string.ipartapp_string00000588),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    arg0.dismiss();
                                                }
                                            })
                                    .show();
                        }
                    }

                    @Override
                    public void showError(String message) {
                        Toast.makeText(FansBuyInformationActivity.this,
                                message, Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onPurchaseSuccess() {
                        Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001937),
                                Toast.LENGTH_LONG).show();
                    }

                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Shows the gifts from gift_list starting at index 1, with an image and a name only. Tapping
     * an item does nothing.
     */
    private class FansGiftAdapter extends RecyclerView.Adapter<Holder> {

        private ArrayList<GiftObject> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(Holder holder, int pos) {
            GiftObject giftObject = items.get(pos);
            ImageLoader.loadUrl(getApplicationContext(), giftObject.path,
                    holder.iv);
            holder.tv_name.setText(giftObject.name);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ishow_live_fans_gift_itemview, parent, false);
            return new Holder(v);
        }


        /**
         * Replaces the list reference rather than copying it, then redraws every row.
         */
        public void setItems(ArrayList<GiftObject> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Item view for FansGiftAdapter. It is bound through ButterKnife, so the field names must
     * match the generated binding.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
