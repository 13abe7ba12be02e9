package ishow.room.viewControl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.util.ImageLoader;

import app.navigation.ActivityNavigator;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

/**
 * Shows one gift banner at a time. Gifts that arrive while the animation set runs wait in a queue,
 * and the next one starts when the set ends or is cancelled.
 */
public class SuperGiftController implements Animator.AnimatorListener {
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.iv_photo_sender)
    ImageView iv_photo_sender;
    @BindView(R.id.iv_photo_liver)
    ImageView iv_photo_liver;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.ll_item_background)
    LinearLayout ll_item_background;

    private Activity activity;
    private AnimatorSet animatorSet;
    private ObjectAnimator slideOut;
    private ObjectAnimator slideIn;
    /**
     * Raw JSON strings, first in first out. Gifts are added only while the set is running and
     * taken only from the end callback.
     */
    private Queue pendingGifts = new LinkedList();
    private View view;

    public SuperGiftController(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        ButterKnife.bind(this, view);

        // Both animators move the bound view between 1000 px above its laid-out position and that
        // position. Each takes 1000 ms.
        slideIn = ObjectAnimator.ofFloat(view, "translationY", -1000, 0);
        slideIn.setDuration(1000);
        slideOut = ObjectAnimator.ofFloat(view, "translationY", 0, -1000);
        slideOut.setDuration(1000);

        animatorSet = new AnimatorSet();
        // Each gift gets a fresh set with this listener. Every run of the set then toggles
        // visibility and drains the queue through the callbacks below.
        animatorSet.addListener(this);
    }

    /**
     * A parse, color or animator error is printed and the gift is dropped without animating.
     */
    private void showGift(String json) {
        try {
            JSONObject object = new JSONObject(json);

            ImageLoader.loadUrl(activity, object.optString("BackgroundImage"), iv_background);
            ImageLoader.loadUrl(activity, object.optString("TitleImage"), iv_title);
            ImageLoader.loadCircle(activity, object.optString("SenderImage"), iv_photo_sender);
            ImageLoader.loadCircle(activity, object.optString("ReceiverImage"), iv_photo_liver);
            tv_text.setText(object.optString("Text"));
            // Color.parseColor throws IllegalArgumentException for an empty or malformed string,
            // such as a missing "TextColor". The catch then drops the gift.
            tv_text.setTextColor(Color.parseColor(object.optString("TextColor")));
            ((GradientDrawable)ll_item_background.getBackground()).setColor(Color.parseColor(object.optString("BackgroundColor")));
            ll_item_background.setOnClickListener(view -> enterRoom(object, view));

            // slide in, stay for "Secs" minus the animation time, then slide out
            animatorSet = new AnimatorSet();
            animatorSet.addListener(this);
            animatorSet.play(slideOut).after((object.optInt("Secs", 10)*1000)-2000).after(slideIn);
            // The delay and the slide-in both count from the set's start, so slide-out begins
            // after the longer of the two. With the default Secs of 10 that is 8000 ms, and the
            // banner is off screen at 9000 ms. A Secs below 2 gives a negative delay, which the
            // animator rejects.
            animatorSet.start();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enterRoom(JSONObject object, View view) {
        LiveRoomInputDataEntity entity = new LiveRoomInputDataEntity();
        entity.setRoomId(object.optString("GoRoomID", ""));
        entity.setNickname("");
        entity.setPhotoUrl(object.optString("ReceiverImage"));
        ActivityNavigator.openLiveRoom(activity, entity);
    }

    /**
     * After release() this ignores every gift, because the set is null.
     */
    public void enqueueGift(String json) {
        if (animatorSet == null) return;

        if (animatorSet.isRunning()) pendingGifts.add(json);
        else showGift(json);
    }

    public void release() {
        pendingGifts.clear();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (pendingGifts.isEmpty() == false) {
            pendingGifts.clear();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hides the banner, then starts the next queued gift from inside this callback.
        view.setVisibility(View.INVISIBLE);
        if (pendingGifts.isEmpty() == false) {
            String json = (String) pendingGifts.poll();
            showGift(json);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel is always followed by an end, which takes the next gift.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
