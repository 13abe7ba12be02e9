package ishow.room.sticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.util.ImageLoader;

import ishow.Listener.IshowRoomManager;

import java.util.ArrayList;

import v4.android.IpairActivity;

import decoration.StaggeredSpacingDecoration;
import decoration.ScreenUtils;

/**
 * Sticker picker shown as a bottom panel with a photo tab and a text tab. A tapped sticker is
 * returned to the caller as the activity result.
 */
public class StickerActivity extends IpairActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_photo)
    View ll_photo;
    @BindView(R.id.iv_choose_photo)
    ImageView iv_choose_photo;
    @BindView(R.id.tv_choose_photo)
    TextView tv_choose_photo;
    @BindView(R.id.ll_text)
    View ll_text;
    @BindView(R.id.iv_choose_text)
    ImageView iv_choose_text;
    @BindView(R.id.tv_choose_text)
    TextView tv_choose_text;
    private ArrayList photoSticker = new ArrayList();
    private ArrayList textSticker = new ArrayList();

    StickerAdapter adapter;

    /**
     * The caller receives the StickerObject under "object", with RESULT_OK for type "1" and -123
     * for every other type.
     */
    public static void start(Activity act,int requestCode) {
        Intent intent = new Intent(act, StickerActivity.class);
        act.startActivityForResult(intent,requestCode);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_sticker);
        ButterKnife.bind(this);
        // These values are MATCH_PARENT width and WRAP_CONTENT height, anchoring the window to the
        // bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(-1, -2);
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        // A touch outside the window dismisses it without setting a result.
        setFinishOnTouchOutside(true);

        adapter = new StickerAdapter();
        // The 3 here, the span count below and the width divisor in onCreateViewHolder must change
        // together.
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(3, 8, 16));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        IshowRoomManager.getInstance(getApplicationContext()).fetchStickerList(new IshowRoomManager.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // Only type "1" counts as a photo sticker. Any other type, empty or null included,
                // goes to the text list. A repeated callback appends duplicates.
                ArrayList list = (ArrayList) result;
                for (int i = 0; i < list.size(); i++) {
                    StickerObject object = (StickerObject) list.get(i);
                    if ("1".equals(object.getType())) {
                        photoSticker.add(object);
                    } else {
                        textSticker.add(object);
                    }
                }
                // The photo tab is the initial one, matching the enabled states set below.
                adapter.setStickers(photoSticker);
            }
        });
        ll_photo.setOnClickListener(this);
        ll_text.setOnClickListener(this);
        // The active tab is disabled so that tapping it again triggers no click.
        ll_photo.setEnabled(false);
        ll_text.setEnabled(true);
        // Mode 0 is MODE_PRIVATE. This records the open time and clears the unread flag, and
        // commit writes synchronously.
        getSharedPreferences("PRE_STICKER", MODE_PRIVATE).edit().putLong("LONG_UNREAD", System.currentTimeMillis()).putBoolean("BOOLEAN_UNREAD", false).commit();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private class StickerAdapter extends RecyclerView.Adapter {
        private ArrayList stickers = new ArrayList();

        public void bindItem(Holder holder, int position) {
            final StickerObject sticker = (StickerObject) stickers.get(position);
            ImageLoader.loadUrl(StickerActivity.this, sticker.getPath(), holder.iv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("1".equals(sticker.getType())) {
                        Intent i = new Intent();
                        // This works as an extra because StickerObject is Serializable.
                        i.putExtra("object",sticker);
                        setResult(RESULT_OK,i);
                        finish();
                    } else {
                        // non-photo stickers are returned with a separate result code
                        Intent i = new Intent();
                        i.putExtra("object",sticker);
                        setResult(-123,i);
                        finish();
                    }

                }
            });
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ishow_live_sticker_itemview, parent, false);
            // Cells are square at a third of the screen width. For example, a 1080 px wide screen
            // gives 360 x 360 cells.
            int w = ScreenUtils.getScreenWidth(StickerActivity.this) / 3;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = w;
            lp.height = w;
            return new Holder(v);
        }

        public void setStickers(ArrayList stickers) {
            // The list is held by reference, so tab switches reuse the activity's own lists.
            this.stickers = stickers;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((Holder) holder, position);
        }
    }

    @Override
    public void onClick(View v) {
        // #24f5c9 marks the selected tab and #d9d9d9 the other one, and the op50 icons mark the
        // unselected state.
        switch (v.getId()) {
            case R.id.ll_photo:
                iv_choose_photo.setImageResource(R.drawable.ishow_livesticker_icon_stickers);
                tv_choose_photo.setTextColor(Color.parseColor("#24f5c9"));
                iv_choose_text.setImageResource(R.drawable.ishow_livesticker_icon_quickreplies);
                tv_choose_text.setTextColor(Color.parseColor("#d9d9d9"));
                ll_photo.setEnabled(false);
                ll_text.setEnabled(true);
                adapter.setStickers(photoSticker);
                break;
            case R.id.ll_text:
                iv_choose_photo.setImageResource(R.drawable.ishow_livesticker_icon_stickers_op50);
                tv_choose_photo.setTextColor(Color.parseColor("#d9d9d9"));
                iv_choose_text.setImageResource(R.drawable.ishow_livesticker_icon_quickreplies_op50);
                tv_choose_text.setTextColor(Color.parseColor("#24f5c9"));
                ll_photo.setEnabled(true);
                ll_text.setEnabled(false);
                adapter.setStickers(textSticker);
                break;
        }
    }
}
