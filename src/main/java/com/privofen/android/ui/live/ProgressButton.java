package com.privofen.android.ui.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.privofen.android.R;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.RxErrorHandlers;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Flowable;

import app.mainthread.EventSubscriptionScope;


/**
 * Gift button: holding it repeats a gift event about three times a second, and a 5 s progress bar
 * tracks the combo window.
 */
public class ProgressButton extends FrameLayout implements View.OnTouchListener {
    private final Context context;
    private final ProgressBar progressBar;
    private Disposable progressTimer;
    private Disposable pressTimer;
    private int clickCount = 0;
    private GiftListener listener;
    private final Drawable icon;
    private final ImageView iconView;
    private String giftId = "";

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        this.icon = attributes.getDrawable(0);
        View view = LayoutInflater.from(context).inflate(R.layout.progressbutton_view, null);
        this.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        this.iconView = (ImageView)view.findViewById(R.id.icon);
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }
        // The bar's max matches the 500 ticks at 10 ms each, which is a 5 second window.
        progressBar.setMax(500);
        progressBar.setProgress(0);
        progressBar.setVisibility(GONE);
        addView(view);
        setOnTouchListener(this);
    }

    private void cancelTimer(Disposable s) {
        if (s != null && !s.isDisposed()) {
            s.dispose();
        }
    }

    public void startProgress() {
        // Each press restarts the bar at full length but keeps clickCount, so quick repeats build
        // up one combo.
        cancelTimer(progressTimer);
        clickCount++;
        progressBar.setVisibility(View.VISIBLE);
        progressTimer = Flowable
                .intervalRange(1, 500, 0, 10, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(EventSubscriptionScope.scheduler())
                .subscribe(new Consumer<Object>() {
                    public void onTick(Long count) {
                        progressBar.setProgress(count.intValue());
                    }

                    @Override
                    public void accept(Object o) {
                        onTick((Long) o);
                    }
                }, RxErrorHandlers.errorConsumer, new Action() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(GONE);
                        progressBar.setProgress(0);
                        // The combo count resets only when a full window passes without a new
                        // press.
                        clickCount = 0;
                    }
                });
        if (listener != null) {
            // Reported after the increment, so the first gift of a combo is sent with count 1.
            listener.onGift(giftId, clickCount);
        }
    }

    public Drawable getDrawableIcon() {
        return icon;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer(progressTimer);
        cancelTimer(pressTimer);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The interval fires at once, so a tap gives one gift and a hold gives one more
                // about every 333 ms.
                cancelTimer(pressTimer);
                // While pressed, the event repeats every 333 ms.
                pressTimer = Flowable
                        .interval(0, 333, TimeUnit.MILLISECONDS)
                        .onBackpressureDrop()
                        .observeOn(EventSubscriptionScope.scheduler())
                        .subscribe(new Consumer<Object>() {
                            public void onTick(Long aLong) {
                                startProgress();
                            }

                            @Override
                            public void accept(Object o) {
                                onTick((Long) o);
                            }
                        });
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelTimer(pressTimer);
                return true;
            // Moves return false without stopping the repeat timer, which ends on
            // ACTION_UP, ACTION_CANCEL or detach.
            default:
                return false;
        }
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setIcon(String url) {
        ImageLoader.loadUrl(context, url, iconView);
    }

    public void setOnEventListener(GiftListener l) {
        this.listener = l;
    }

    public interface GiftListener {
        void onGift(String giftId, int count);
    }

}
