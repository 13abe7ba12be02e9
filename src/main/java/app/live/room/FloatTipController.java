package app.live.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mainthread.EventSubscriptionScope;
import app.model.ShareInfo;

import com.privofen.android.R;
import com.privofen.android.activity.live.room.helper.entity.ChatFloatDataEntity;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.StringUtils;

import io.reactivex.disposables.Disposable;

import ishow.room_v2.setting.ShareActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;

/**
 * Shows a floating tip with an icon and message that hides itself after a delay. It can also
 * repeat a share tip on a fixed period.
 */
public class FloatTipController {

    private final Activity activity;
    private final View view;
    private final FloatTipListener listener;
    private ChatFloatDataEntity data;
    private Disposable showTimer;
    private Disposable refreshTimer;

    public FloatTipController(Activity activity, View view, FloatTipListener listener) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
    }

    /**
     * Called by the auto-hide timer and by the share click. The listener receives the data last
     * shown.
     */
    public void hide() {
        view.setVisibility(View.GONE);

        if (listener != null) {
            listener.onDismiss(data);
        }
    }

    /**
     * Stops both timers without hiding the view or notifying the listener.
     */
    public void cancelTimers() {

        if (showTimer != null && !showTimer.isDisposed()) {
            showTimer.dispose();
            showTimer = null;
        }

        if (refreshTimer != null && !refreshTimer.isDisposed()) {
            refreshTimer.dispose();
            refreshTimer = null;
        }
    }

    public void show(@NonNull ChatFloatDataEntity data) {

        // A tip still waiting to hide counts as dismissed when it is replaced, so the listener
        // hears of it before its data is overwritten.
        if (showTimer != null && !showTimer.isDisposed()) {

            if (listener != null) {
                listener.onDismiss(this.data);
            }

            showTimer.dispose();
        }

        this.data = data;
        view.setOnClickListener(null);

        ImageView ivArrow = view.findViewById(R.id.iv_arrow);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        ivIcon.setVisibility(View.VISIBLE);

        // With no icon URL, the arrow shows and the local drawable is used if set. A remote icon
        // hides the arrow.
        if (StringUtils.isEmpty(data.getIconUrl())) {

            ivArrow.setVisibility(View.VISIBLE);

            if (data.getDrawable() != 0) {
                ivIcon.setImageResource(data.getDrawable());
            } else {
                ivIcon.setVisibility(View.GONE);
            }

        } else {
            ivArrow.setVisibility(View.GONE);
            ImageLoader.loadUrl(activity, data.getIconUrl(), ivIcon);
        }

        TextView tvText = view.findViewById(R.id.tv_text);
        // An empty color falls back to white text, and an empty background color to #fb2e4d.
        tvText.setTextColor(StringUtils.isEmpty(data.getMessageColor()) ? activity.getColor(R.color.white) : Color.parseColor(data.getMessageColor()));
        tvText.setText(data.getMessage());

        ((GradientDrawable) view.findViewById(R.id.ll_float_view).getBackground()).setColor(Color.parseColor(StringUtils.isEmpty(data.getBackgroundColor()) ? "#fb2e4d" : data.getBackgroundColor()));

        view.setVisibility(View.VISIBLE);

        // Action type 4 stays visible longer before hiding itself
        showTimer = Flowable.timer(data.getActionType() == 4 ? 10000L : 3000L, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(EventSubscriptionScope.mainThread())
                .subscribe(aLong -> autoHide(aLong));
    }

    private void autoHide(Long aLong) {
        hide();
    }

    public void startRefresh(ShareInfo e) {
        // Fires first 600 seconds after the call, then every 600 seconds, showing the share tip
        // each time.
        refreshTimer = Flowable.interval(600L, 600L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(EventSubscriptionScope.mainThread())
                .subscribe(aLong -> showWithAction(e, aLong));
    }

    private void showWithAction(ShareInfo e, Long aLong) {

        ChatFloatDataEntity floatItem = new ChatFloatDataEntity();
        floatItem.setActionType(2);
        floatItem.setDrawable(R.drawable.ic_diamond2);
        floatItem.setMessage(activity.getString(R.string.ipartapp_string00003881));

        show(floatItem);

        // This click listener is set after show(), which clears it for each new tip, so it applies
        // to this tip only.
        view.setOnClickListener(v -> onActionClick(e, v));
    }

    private void onActionClick(ShareInfo e, View v) {
        ShareActivity.startShare(activity, e.getTitle(), e.getLink(), e.getContent());
        hide();
    }

    public interface FloatTipListener {
        void onDismiss(ChatFloatDataEntity data);
    }
}
