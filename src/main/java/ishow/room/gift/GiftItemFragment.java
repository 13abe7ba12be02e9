package ishow.room.gift;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import app.common.util.AppUtils;
import common.util.text.StringFormatter;

import download.FileDownloader;

import com.privofen.android.util.ImageLoader;

import ishow.Listener.IshowRoomManager;
import ishow.room.fans.FansBuyInformationActivity;
import ishow.room.redenvelopes.InitiateActivity;

import java.io.File;
import java.util.ArrayList;

import v4.android.Analytics;
import v4.android.EventBus;
import v4.android.WebViewActivity;
import v4.main.Bill.BillActivity;
import v4.main.ui.ScreenUtil;

/**
 * One page of the gift panel. It shows the gifts passed in as a two-row horizontal grid and sends
 * or opens a gift on tap.
 */
public class GiftItemFragment extends Fragment {

    int type;
    ArrayList<GiftObject> gifts=new ArrayList<>();

    /**
     * The list is stored through Serializable, so GiftObject must be Serializable. The page works
     * on the copy restored from the arguments.
     */
    public static GiftItemFragment newInstance(int type, ArrayList<GiftObject> gifts) {
        GiftItemFragment fragment = new GiftItemFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putSerializable("data", gifts);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are re-read on every view creation. Changes to counts made on an earlier view
        // are lost if the Bundle was deserialized again.
        this.type = getArguments().getInt("type", 0);
        this.gifts = (ArrayList<GiftObject>) getArguments().getSerializable("data");
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2,
                GridLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        GiftAdapter giftAdapter = new GiftAdapter();
        recyclerView.setAdapter(giftAdapter);
        return recyclerView;
    }


    class GiftAdapter extends RecyclerView.Adapter<Holder> {
        // returns the locally stored copy, or null after handing the path to FileDownloader
        private File getCachedFile(String path) {
            File f = new File(getContext().getFilesDir(), String.valueOf(path.hashCode()));
            if (f.exists()) {
                return f;
            } else {
                new FileDownloader(getContext(), path);
                return null;
            }
        }

        /**
         * A successful send reduces unlock_count by one on every other gift of the same non-empty
         * type. When a gift reaches 0, a GiftPageSelectEvent for this page is posted, once per
         * gift that hits 0.
         */
        public void consumeUnlock(GiftObject giftObject) {
            if (!"".equals(giftObject.type)) {
                for (int i =0;i<gifts.size();i++) {
                    GiftObject old_gift = gifts.get(i);
                    if (old_gift.type.equals(giftObject.type) && old_gift.unlock_count > 0) {
                        old_gift.unlock_count -= 1;

                        if (old_gift.unlock_count==0){
                            EventBus.getDefault().post(new GiftPageSelectEvent(type));
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
        @Override
        public void onBindViewHolder(final Holder holder,  int i) {
            final GiftObject gift = gifts.get(i);
            File f = getCachedFile(gift.path);
            if (f == null) {
                ImageLoader.loadUrl(getContext(), gift.path,
                        holder.iv);
            } else {
                ImageLoader.loadFile(getContext(), f, holder.iv);
            }
            holder.tv_name.setText(gift.name);
            holder.tv_price.setText(gift.money);
            if (gift.count != -1) {
                holder.tv_count.setText(String.valueOf(gift.count));
                holder.tv_count.setVisibility(View.VISIBLE);
            } else {
                holder.tv_count.setVisibility(View.GONE);
            }
            // iv_tag is only shown when an icon exists, so a recycled holder hides the
            // previous item's tag image.
            if(!gift.upper_left_icon.equals("")){
                holder.iv_tag.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(getContext(), gift.upper_left_icon,holder.iv_tag);
            } else {
                holder.iv_tag.setVisibility(View.INVISIBLE);
            }
            // A locked gift shows the remaining unlock count in place of its price.
            if (gift.unlock_count > 0) {
                holder.tv_price.setText(StringFormatter.format(getString(R.string.ipartapp_string00004197), String.valueOf(gift.unlock_count)));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The order of these checks matters. Locked gifts do nothing; then dialog
                    // URLs, external URLs, gift "1" and gift "700001" each open another screen and
                    // stop before any send.
                    if (gift.unlock_count > 0) {
                        return;
                    }
                    Analytics.getInstance(getContext()).trackGift(gift.token);
                    if (gift.isDialog){
                        WebViewActivity.openDialog(getActivity(),gift.url);
                        return;
                    }
                    if (!"".equals(gift.url)) {
                        // The language is appended as "?&lang=", which assumes gift.url has no
                        // query string of its own.
                        Intent viewIntent =
                                new Intent("android.intent.action.VIEW",
                                        Uri.parse(gift.url + "?&lang="
                                                + AppUtils.getLanguage(getContext())));
                        startActivity(viewIntent);
                        return;
                    }
                    if ("1".equals(gift.gift_id)) {
                        InitiateActivity.start(getActivity(), getActivity().getIntent().getStringExtra("roomId"), getActivity().getIntent().getStringExtra("liverId"));
                        getActivity().finish();
                        return;
                    }
                    if ("700001".equals(gift.gift_id)) {
                        // The purchase sheet gets the full payload that was stored in extra and is
                        // started with request code 1. This activity then closes, so the result is
                        // not handled here.
                        FansBuyInformationActivity.start(getActivity(), getActivity().getIntent().getStringExtra("liverId"), getActivity().getIntent().getStringExtra("roomId"),gift.extra,1);
                        getActivity().finish();
                        return;
                    }
                    long now = System.currentTimeMillis();
                    // ignore taps within 200 ms of the last send of this gift
                    if (now - gift.comboTs <200) {
                        return;
                    }
                    // Taps between 200 ms and 5000 ms after the last send of this gift are sent
                    // with animation flag 1. For example, a tap 3000 ms later gives 1, and one
                    // 6000 ms later gives 0.
                    boolean animation = now - gift.comboTs < 5000;
                    gift.comboTs = now;
                    IshowRoomManager.getInstance(getContext()).sendGift(
                            gift.isBag,
                            getActivity().getIntent().getStringExtra("liverId"),
                            gift.gift_id,
                            animation ? 1 : 0,
                            getActivity().getIntent().getStringExtra("roomId"),
                            new IshowRoomManager.GiftCallback() {

                                @Override
                                public void showRechargeDialog() {
                                    if (getActivity()!=null) {
                                        new AlertDialog.Builder(getActivity())
                                                .setMessage(getString(R.string.ipartapp_string00003357))
                                                .setPositiveButton(getString(R.string.ipartapp_string00002190),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                BillActivity.startPointsTab(
                                                                        getActivity());
                                                                getActivity().finish();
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
                                    if (getContext() != null) {
                                        Toast.makeText(getContext(),
                                                message, Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }

                                @Override
                                public void onPurchaseSuccess() {

                                    // A count of -1 or 0 is left as is. Only positive counts are
                                    // decremented.
                                    if(gift.count>0){
                                        gift.count-=1;
                                        notifyDataSetChanged();
                                    }
                                    consumeUnlock(gift);
                                }

                            });
                }
            });

        }



        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_live_gift_itemview, parent, false);
            ViewGroup.LayoutParams para = v.getLayoutParams();
            // Each cell is a quarter of the screen width, so four columns are visible at once
            // across two rows.
            para.width = ScreenUtil.getScreenWidth(getActivity()) / 4;
            return new Holder(v);
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }


    /**
     * Grid cell view. The ids must exist in ishow_live_gift_itemview.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_tag)
        ImageView iv_tag;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.tv_count)
        TextView tv_count;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
