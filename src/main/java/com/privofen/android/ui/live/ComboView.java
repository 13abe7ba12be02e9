package com.privofen.android.ui.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.mainthread.EventSubscriptionScope;

/**
 * Combo banner that slides in from the left, shows a sender, a gift and a bouncing "x N" counter,
 * and slides out once the count sequence ends.
 */
public class ComboView extends FrameLayout {
    /**
     * Negative offset that keeps the view parked off-screen to the left while it is hidden.
     */
    private final int hiddenOffset = -dpToPx(400);
    private final Context context;
    private final Spring spring;
    private final ScaleSpringListener springListener;
    private final FrescoImageView photoView;
    private final FrescoImageView itemImageView;
    private final StrokeTextView countView;
    private final TextView nameView;
    private final TextView itemTextView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final LinearLayout root;
    private ComboViewStatusListener listener;
    private boolean visible = false;
    private boolean animating = false;
    private final int[] defaultColors = {Color.parseColor("#b3ee70cf"), Color.parseColor("#b3f05299"), Color.parseColor("#b3f23565")};

    public ComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.combo_view, null)
        ;
        root = (LinearLayout)view.findViewById(R.id.ll);
        photoView = (FrescoImageView)view.findViewById(R.id.iv_photo);
        itemImageView = (FrescoImageView)view.findViewById(R.id.iv_item);
        nameView = (TextView)view.findViewById(R.id.tv_name);
        this.itemTextView = (TextView)view.findViewById(R.id.tv_item);
        countView = (StrokeTextView) view.findViewById(R.id.tv_count);
        spring = SpringSystem.create().createSpring();
        // High tension and low friction give the counter a springy overshoot on each bump.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(500, 10));
        addView(view);
        springListener = new ScaleSpringListener(countView);
        setTranslationX(hiddenOffset);
    }

    private int dpToPx(int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Same as hide() but also tells the listener; used only when the combo sequence completes.
     */
    private void hideAndNotify() {
        if (visible) {
            animating = false;
            visible = false;
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(this, "translationX", dpToPx(8), hiddenOffset)
            );
            set.setDuration(200);
            set.start();
            if (listener != null) {
                listener.onHide();
            }
        }
    }

    private File findCachedFile(Context context, String us) {
        // Cached files are named by the hash of the URL string, so two URLs with the same hash map
        // to the same file.
        File out = new File(context.getFilesDir(), String.valueOf(us.hashCode()));
        if (out.exists()) {
            return out;
        } else {
            return null;
        }
    }

    private void show() {
        // Prevents restarting the slide-in on every tick while the banner is already shown; hide()
        // clears this flag.
        if (animating) {
            return;
        }
        animating = true;
        visible = true;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "translationX", hiddenOffset, dpToPx(8))
        );
        set.setDuration(200);
        set.start();
    }

    public boolean isVisible() {
        return visible;
    }

    private static class ScaleSpringListener extends SimpleSpringListener {
        private final View view;

        private ScaleSpringListener(View view) {
            this.view = view;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            if (view != null) {
                // The spring's range 0..0.5 is mapped to a scale of 0.5..1, so a value of 0.25
                // gives 0.75 and the final value 1 gives 1.5.
                float scale = (float)SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 0.5, 0.5, 1);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    public void applyColors(int[] stroke, int[] fill) {
        LayerDrawable drawable = (LayerDrawable)root.getBackground();
        GradientDrawable d_stroke = ((GradientDrawable)drawable.findDrawableByLayerId(R.id.item_stroke));
        d_stroke.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // A null stroke falls back to the default pink gradient, while a null fill hides the fill
        // layer through alpha 0.
        if (stroke == null) {
            d_stroke.setColors(defaultColors);
        } else {
            d_stroke.setColors(stroke);
        }
        GradientDrawable d_fill = ((GradientDrawable)drawable.findDrawableByLayerId(R.id.item_color));
        d_fill.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        if (fill == null) {
            d_fill.setAlpha(0);
        } else {
            d_fill.setAlpha(255);
            d_fill.setColors(fill);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        spring.addListener(springListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every listener; onAttachedToWindow adds the scale listener back if the view is
        // attached again.
        spring.removeAllListeners();
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void hide() {
        if (visible) {
            animating = false;
            visible = false;
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(this, "translationX", dpToPx(8), hiddenOffset)
            );
            set.setDuration(200);
            set.start();
        }
    }

    public void playCombo(final Context context, final int fromCount, final int finalCount, final String photoUrl, final String name, final String giftText, final String textColor, final String itemIconUrl, final int[] strokeColors, final int[] fillColors, final int durationSeconds, final boolean delay) {
        // Marked visible right away, so a listener checking isVisible() sees it as busy before the
        // first tick arrives.
        visible = true;
        // Emits one tick per combo count; the view hides itself once the sequence completes.
        Observable.intervalRange(fromCount, finalCount - fromCount + 1, 0, 500 + durationSeconds * 1000 + (delay ? durationSeconds*1000 : 0), TimeUnit.MILLISECONDS)
                .observeOn(EventSubscriptionScope.scheduler())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        applyColors(strokeColors, fillColors);
                        photoView.setResizeOptions(120, 120).setRoundAsCircle(true).setUriString(photoUrl).loadImage();
                        nameView.setText(name);
                        itemTextView.setText(giftText);
                        itemTextView.setTextColor(Color.parseColor(textColor));
                        File f = findCachedFile(context, itemIconUrl);
                        if (f == null) {
                            itemImageView.setUriString(itemIconUrl).loadImage();
                        } else {
                            itemImageView.setUri(Uri.fromFile(f)).loadImage();
                        }
                    }

                    public void updateCount(Long l) {
                        // The final tick equal to finalCount leaves the text alone, so that count
                        // stays on screen for one period before completion hides it.
                        if (l.intValue() < finalCount) {
                            countView.setText(" x " + (l.intValue() + 1) + "  ");
                            // Restarting from just above zero makes the counter pop from small to
                            // full size on every increment.
                            spring.setCurrentValue(0.01);
                            spring.setEndValue(1);
                            show();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        updateCount((Long) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        hideAndNotify();

                    }
                });
    }

    public void setOnComboViewStatus(ComboViewStatusListener l) {
        this.listener = l;
    }

    public interface ComboViewStatusListener {
        void onHide();
    }

}
