package app.base3;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;

import decoration.DensityUtil;
import decoration.ScreenUtils;

import ishow.Listener.iShowChatObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.ActivityNavigator;

/**
 * Singleton in-app banner that slides in from the left and hides itself after a delay.
 */
public class NotificationPopup {

    private static NotificationPopup instance;
    private Activity activity;
    private View contentView;
    TextView titleView;
    TextView descriptionView;
    private Animator slideInAnimator;
    private Animator slideOutAnimator;
    private long lastShownTime = 0;
    private boolean shown = false;

    private NotificationPopup(Activity activity, RelativeLayout contentFrameLayout) {
        this.activity = activity;

        // This view belongs to the activity and layout passed in. A later call with another
        // activity builds a new popup for that activity.
        contentView = LayoutInflater.from(this.activity).inflate(R.layout.app_in_notification, null);
        titleView = contentView.findViewById(R.id.tv_title);
        descriptionView = contentView.findViewById(R.id.tv_description);

        // Full screen width minus 16dp, giving 8dp of margin on each side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getDisplayWidth() - DensityUtil.dpToPx(16), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        params.topMargin = DensityUtil.dpToPx(8);

        contentView.setVisibility(View.GONE);
        contentFrameLayout.addView(contentView, params);

        slideInAnimator = ObjectAnimator.ofFloat(contentView, "x", -ScreenUtils.getDisplayWidth(), DensityUtil.dpToPx(8));
        slideOutAnimator = ObjectAnimator.ofFloat(contentView, "x", DensityUtil.dpToPx(8), -ScreenUtils.getDisplayWidth());

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing records the time, and show() then stays quiet for sixty seconds.
                lastShownTime = System.currentTimeMillis();
                contentView.setVisibility(View.GONE);
            }
        });

    }

    public static NotificationPopup getInstance(Activity activity, RelativeLayout contentFrameLayout) {
        if (instance == null || instance.activity != activity) {
            instance = new NotificationPopup(activity, contentFrameLayout);
        }
        return instance;
    }

    public void show(iShowChatObject iShowChatObject) {
        // stay hidden for a minute after the user closed the popup
        if (System.currentTimeMillis() - lastShownTime < 1000 * 60) {
            return;
        }

        SharedPreferences sp = activity.getSharedPreferences("ipart",
                Context.MODE_PRIVATE);
        String result = sp.getString("setting_key", null);
        Log.d("kaikai","result:"+result);
        if (result != null) {
            try {
                JSONObject packageData = new JSONObject(result);
                int notification = packageData.optInt("notifications", 0);
                Log.d("kaikai","notification:"+notification+" (notification & 256):"+(notification & 256));
                // Bit 256 of the stored "notifications" setting suppresses the banner. Bad JSON
                // leaves it shown.
                if ((notification & 256) == 256) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        titleView.setText(iShowChatObject.message);
        descriptionView.setText(iShowChatObject.description);

        // The click target is replaced on every show, so a tap opens the most recent room.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LiveRoomInputDataEntity dataEntity = new LiveRoomInputDataEntity();
                dataEntity.setRoomId(iShowChatObject.RoomID);
                dataEntity.setNickname(iShowChatObject.nickname);
                dataEntity.setPhotoUrl(iShowChatObject.album_path);
                dataEntity.setFromWhere("8");
                ActivityNavigator.openLiveRoom(activity, dataEntity);
            }
        });

        // If the banner is already showing, only the hide timer restarts, and the text is swapped
        // without sliding in again.
        if (shown) {
            restartAutoHide();
        } else {
            slideIn();
        }
    }

    private void restartAutoHide() {
        if (slideOutAnimator.isStarted()) {
            slideOutAnimator.cancel();
            shown = true;
            contentView.setX(DensityUtil.dpToPx(8));
            contentView.setVisibility(View.VISIBLE);
        }

        startAutoHide();
    }

    private void startAutoHide() {
        slideOutAnimator.setDuration(200);
        // The banner stays visible for three seconds, then slides out over 200ms.
        slideOutAnimator.setStartDelay(3000);
        // Earlier listeners are removed before the new one is added, so only one end callback
        // stays attached.
        slideOutAnimator.removeAllListeners();
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                shown = false;
                contentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        slideOutAnimator.start();
    }

    private void slideIn() {
        // Set before the animation starts, so a call to show() during the slide-in takes the
        // restart path.
        shown = true;
        slideInAnimator.setDuration(200);
        slideInAnimator.removeAllListeners();
        slideInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startAutoHide();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        slideInAnimator.start();
    }
}
