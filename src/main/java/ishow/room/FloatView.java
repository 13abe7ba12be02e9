package ishow.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import com.privofen.android.util.ImageLoader;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import ishow.Listener.iShowChatObject;
import ishow.room.chat.ChatSender;
import ishow.room_v2.model.LiveShareInfo;
import ishow.room_v2.setting.ShareActivity;

import java.util.concurrent.TimeUnit;

/**
 * Small banner that shows one message for a few seconds, then hides itself and posts the message
 * to chat through the ChatSender.
 */
public class FloatView {

    @BindView(R.id.ll_float_view)
    View ll_float_view;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_text)
    TextView tv_text;

    public boolean enabled = false;

    private String message;

    private int iconRes;
    /**
     * -1 means no action; showAvatarMessage uses -999 and showHongbaoMessage uses 4.
     */
    private int action = -1;

    private String hongbaoId = "";
    private String userNo = "";
    private String iconUrl = "";

    private String textColor = "";
    private String backgroundColor = "";

    /**
     * Auto-hide timer of the current message; a new message replaces it.
     */
    private Disposable timerDisposable;

    /**
     * Repeating share-hint timer, stopped only by cancelTimers.
     */
    private Disposable delayDisposable;

    private Activity activity;

    private ChatSender chatSender;

    private View rootView;

    public FloatView(final Activity activity, iShowLive live, ChatSender chatSender, View rootView) {
        this.activity = activity;
        this.chatSender = chatSender;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);

        // every ten minutes, suggest sharing the live room
        if (!live.hideShareHint) {
            // First tick after 600 seconds, then every 600 seconds; each tick shows the share
            // hint, which replaces any message still on screen.
            delayDisposable = Flowable.interval(10 * 60, 10 * 60, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            showMessage(R.drawable.ic_liveroom_msg_share, activity.getString(R.string.ipartapp_string00003881), 2);
                            setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LiveShareInfo shareInfo = live.shareInfo;
                                    ShareActivity.startShare(activity, shareInfo.text,
                                            shareInfo.text, shareInfo.link);
                                    hide();
                                }
                            });

                        }
                    });
        }


    }

    /**
     * Copies the current message fields into a chat object, so it must run before those fields are
     * reset for the next message.
     */
    private void sendChatObject() {
        iShowChatObject object = new iShowChatObject();
        // message type of a float view entry
        object.type = 65535;
        object.drawable = iconRes;
        object.message = message;
        object.hongbaoId = hongbaoId;
        object.action = action;
        object.user_no = userNo;
        object.floatIconUrl = iconUrl;
        object.color1 = textColor;
        object.backgroundColor = backgroundColor;

        chatSender.send(object);
    }

    private void disposeQuietly(Disposable disposable) {
        if (disposable == null) return;
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * Clears the previous message's fields and sets colours. Both colours must be strings that
     * Color.parseColor accepts, or it throws. The background drawable must be a GradientDrawable,
     * or the cast fails.
     */
    private void applyColors(String textColor, String backgroundColor) {
        message = "";
        action = -1;
        iconRes = -1;
        iconUrl = "";

        this.textColor = textColor;
        this.backgroundColor = backgroundColor;

        tv_text.setTextColor(Color.parseColor(textColor));
        iv_arrow.setVisibility(View.VISIBLE);
        iv_icon.setVisibility(View.VISIBLE);
        GradientDrawable background = (GradientDrawable) ll_float_view.getBackground();
        background.setColor(Color.parseColor(backgroundColor));
    }


    /**
     * Any value other than VISIBLE is treated as GONE, so INVISIBLE is never used.
     */
    private void setRootVisibility(int visible) {
        if (rootView.getVisibility() != visible) {
            if (visible == View.VISIBLE) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Every hide also sends the current message to chat, whether the timer fired or a click caused
     * it.
     */
    public void hide() {
        disposeQuietly(timerDisposable);
        setRootVisibility(View.GONE);

        sendChatObject();
    }

    /**
     * Must be called when the room closes, or the timers keep firing against the views.
     */
    public void cancelTimers() {
        disposeQuietly(timerDisposable);
        disposeQuietly(delayDisposable);
    }


    public void setClickListener(View.OnClickListener clickListener) {
        rootView.setOnClickListener(clickListener);
    }

    /**
     * If a message is still on screen, it is sent to chat first, so no message is lost when it is
     * replaced. Its timer is then disposed, so it does not hide the new message.
     */
    public void showMessage(int iconRes, String message, int action) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            sendChatObject();
            timerDisposable.dispose();
        }

        // This call resets userNo and hongbaoId no fields, so those keep their last values.
        applyColors("#ffffff", "#fb2e4d");

        this.iconRes = iconRes;
        this.message = message;
        this.action = action;

        iv_icon.setImageResource(iconRes);
        tv_text.setText(message);

        setRootVisibility(View.VISIBLE);

        // Hides the banner 3 seconds after it is shown.
        timerDisposable = Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        hide();
                    }
                });
    }

    /**
     * Same as showMessage, but also stores userNo for the chat object.
     */
    public void showMessageWithUser(int iconRes, String message, String userNo, int action) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            sendChatObject();
            timerDisposable.dispose();
        }

        applyColors("#ffffff", "#fb2e4d");

        this.iconRes = iconRes;
        this.message = message;
        this.userNo = userNo;
        this.action = action;

        iv_icon.setImageResource(iconRes);
        tv_text.setText(message);

        setRootVisibility(View.VISIBLE);

        timerDisposable = Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        hide();
                    }
                });
    }

    /**
     * Uses the caller's colours and an image loaded from a URL instead of a resource. The action
     * is -999 and the arrow is hidden.
     */
    public void showAvatarMessage(String iconUrl, String message, String color1, String backgroundColor) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            sendChatObject();
            timerDisposable.dispose();
        }

        applyColors(color1, backgroundColor);

        this.message = message;
        this.action = -999;
        this.iconUrl = iconUrl;

        // An empty URL hides the icon; a null URL would still go to ImageLoader.
        if (!"".equals(iconUrl)) {
            iv_icon.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(activity, iconUrl, iv_icon);
        } else {
            iv_icon.setVisibility(View.GONE);
        }


        tv_text.setText(message);
        iv_arrow.setVisibility(View.GONE);

        setRootVisibility(View.VISIBLE);

        timerDisposable = Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        hide();
                    }
                });
    }

    /**
     * Red-packet messages stay on screen for 10 seconds instead of 3.
     */
    public void showHongbaoMessage(int iconRes, String message, String hongbaoId) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            sendChatObject();
            timerDisposable.dispose();
        }

        applyColors("#ffffff", "#fb2e4d");

        this.iconRes = iconRes;
        this.message = message;
        this.hongbaoId = hongbaoId;
        this.action = 4;

        iv_icon.setImageResource(iconRes);
        tv_text.setText(message);

        setRootVisibility(View.VISIBLE);

        timerDisposable = Flowable.timer(10000, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        hide();
                    }
                });
    }
}
