package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FanClubItemBinding;
import app.binding.JoinedAllianceListBinding;
import app.live.ServerPaths;
import app.theme.LevelTheme;
import app.thread.HttpRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.webservice.ResponseEntity;

import ishow.mylive.alliance.model.FanClubItemEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import v4.android.IpairActivity;

/**
 * Shows the fan clubs the user belongs to, loaded once in onCreate and shown with the expiry date
 * and level.
 */
public class JoinedAllianceListActivity extends IpairActivity {

    private JoinedAllianceListBinding binding;
    /**
     * Shared with the adapter by reference, so adding to this list and then calling
     * notifyDataSetChanged() is how the screen refreshes.
     */
    private final List<FanClubItemEntity> items = new ArrayList<>();

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    private static class FanClubViewHolder extends RecyclerView.ViewHolder {

        private final FanClubItemBinding binding;

        public FanClubViewHolder(@NonNull FanClubItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class FanClubAdapter extends RecyclerView.Adapter {

        private List<FanClubItemEntity> items;

        public FanClubAdapter(List<FanClubItemEntity> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public FanClubViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            FanClubItemBinding binding = FanClubItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new FanClubViewHolder(binding);
        }

        private void bindItem(FanClubViewHolder holder, int position) {
            final FanClubItemEntity item = this.items.get(position);
            final FanClubItemBinding binding = holder.binding;
            final Context context = binding.adapterFanClubItemPhotoImageView
                .getContext();

            Glide.with(context)
                .asBitmap()
                .load(item.getAlbumPath())
                .circleCrop()
                .into(binding.adapterFanClubItemPhotoImageView);
            binding.adapterFanClubItemNicknameTextView.setText(item.getNickname());

            // Expire time is in seconds and is compared in milliseconds; for example 1700000000
            // becomes 1700000000000.
            final long now = Calendar.getInstance().getTimeInMillis();
            final Resources resources = holder.itemView.getResources();
            String expireText;
            // An expired club shows the expired text; otherwise the placeholder "##" in the
            // template is replaced by the expiry date in yyyy-MM-dd.
            if (now > item.getExpireD() * 1000L) {
                expireText = resources.getString(R.string.ipartapp_string00004225);

            } else {
                final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                final String dateString = dateFormat.format(new Date(item.getExpireD() * 1000L));
                expireText = resources.getString(R.string.ipartapp_string00004227).replace("##", dateString);
            }

            binding.adapterFanClubItemFanExpireTimeTextView.setText(expireText);
            binding.adapterFanClubItemFanExpTextView.setText(resources.getString(R.string.ipartapp_string00004226).replace("##", String.valueOf(item.getUpgradeEXP())));

            // The same expiry test darkens the level icon with a semi-transparent black filter; a
            // live club shows the plain icon.
            if (now > item.getExpireD() * 1000L) {
                RequestBuilder<Drawable> builder = Glide.with(context)
                        .load(LevelTheme.getLevelRankIconAlt(item
                                .getLevel()))
                        .fitCenter()
                        .transform(new ColorFilterTransformation(0x99000000));
                builder.into(binding.adapterFanClubItemFanLevelImageView);

            } else {
                RequestBuilder<Drawable> builder = Glide.with(context)
                        .load(LevelTheme
                                .getLevelRankIconAlt(item
                                .getLevel()))
                        .fitCenter();
                builder.into(binding.adapterFanClubItemFanLevelImageView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            bindItem((FanClubViewHolder) holder, i);
        }
    }

    private void bindContentView() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final float heightDp = 1.5F;
                // Adds a 1.5 dp gap under every row, the last one included.
                outRect.set(0, 0, 0, DisplayUtil.dpToPx(JoinedAllianceListActivity.this, heightDp));
            }
        });
        binding.recyclerView.setAdapter(new FanClubAdapter(this.items));
    }

    private void hideProgress() {
        this.binding.loadingView.setVisibility(View.GONE);
    }

    private void showProgress() {
        this.binding.loadingView.setVisibility(View.VISIBLE);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = JoinedAllianceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The loading view stays visible until the handler receives a reply or a failure.
        showProgress();
        bindContentView();
        loadFanClubs();
    }

    public static void start(Activity activity) {
        final Intent intent = new Intent(activity, JoinedAllianceListActivity.class);
        activity.startActivity(intent);
    }

    private void loadFanClubs() {
        String api = ServerPaths.baseHost + ServerPaths.ipairHost + "/fanclub/myList.php";

        Map<String, String> headers = new HashMap<>();
        headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());

        HttpRequest request = new HttpRequest(api, handler, 1, -1);
        request.setHeaders(headers)
                .asGet()
                .start();
    }

    /**
     * Uses the main looper so the view changes in handleMessage run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        private final Gson gson = new Gson();

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        final String json = msg.getData().getString("result");
                        final ResponseEntity<List<FanClubItemEntity>> response = this.gson.fromJson(
                                json,
                                new TypeToken<ResponseEntity<List<FanClubItemEntity>>>() {
                                }.getType());
                        // The items are added even if the screen is closing, but views are touched
                        // only while it is still alive. Any reply other than code 1, or a parse
                        // error, only hides the loading view and leaves the list empty.
                        if (response.getReturnCode() == 1) {
                            items.addAll(response.getData());
                            if (!isFinishing() && !isDestroyed()) {
                                hideProgress();
                                final FanClubAdapter adapter = (FanClubAdapter) binding.recyclerView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            hideProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgress();
                    }
                    break;

                case -1:
                    hideProgress();
                    break;
            }
        }
    };
}
