package com.privofen.android.ui.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.privofen.android.util.RxErrorHandlers;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Flowable;

import app.mainthread.EventSubscriptionScope;

/**
 * Spinning arc indicator whose sweep and start angle come from the ticks of a repeating timer
 * while the whole view is rotated one degree per tick.
 */
public class CircleProgress extends View {
    private Disposable subscription;
    private Paint paint = new Paint();
    private int minValue = 0;
    private int maxValue = 360;
    private int angle = 0;
    private int time = 10;
    private boolean increasing = true;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        stop();
        // Rotates the view each tick while the arc grows to a full circle and then shrinks back; restarts when done.
        subscription = Flowable
                .intervalRange(0, 360, 0, time, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(EventSubscriptionScope.scheduler())
                .subscribe(new Consumer<Object>() {
                    public void onTick(Long tick) {
                        // The rotation counter never resets, so it keeps climbing past 360; a
                        // rotation of 361 looks the same as 1.
                        setRotation(angle++);
                        if (increasing) {
                            // On the growing pass the sweep equals the tick, so it goes from 0 to
                            // 359 degrees over 360 ticks.
                            setMaxValue(tick.intValue());
                            if (tick.intValue() == 359) {
                                increasing = false;
                            }
                        } else {
                            // On the shrinking pass the start moves forward while the sweep
                            // shrinks, e.g. tick 100 draws from 100 degrees with a 260 degree
                            // sweep.
                            setMinValue(tick.intValue());
                            setMaxValue(360 - tick.intValue());
                            if (tick.intValue() == 359) {
                                increasing = true;
                            }
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        onTick((Long) o);
                    }
                }, RxErrorHandlers.errorConsumer, new Action() {
                    @Override
                    public void run() {
                        // Completion resubscribes, so each 360-tick run flips between growing and
                        // shrinking until stop() is called.
                        start();
                    }
                });
    }

    /**
     * Safe to call when nothing is running; start() calls it first so that only one timer drives
     * the view.
     */
    public void stop() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(5);

        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#ee3f3f"), Color.parseColor("#702eff"), Shader.TileMode.MIRROR));

        float px = getWidth();
        float py = getHeight();
        float r;
        if (px > py) {
            // The radius is a quarter of the shorter side, e.g. a 200x100 view gives r = 25 and
            // leaves room for the stroke.
            r = py / 4;
        } else {
            r = px / 4;
        }
        RectF rect = new RectF();
        paint.setStyle(Paint.Style.STROKE);

        float x = px / 2;
        float y = py / 2;
        rect.set(x - r,
                y - r,
                x + r,
                y + r);
        canvas.drawArc(rect, minValue, maxValue, false, paint);
        // The filter is set after drawArc, so it only affects drawing that comes later on this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    /**
     * Only sets the starting rotation counter; the next tick goes on from this value.
     */
    public void setR(int angle) {
        this.angle = angle;
    }

    /**
     * The tick period in milliseconds; it only takes effect the next time start() is called.
     */
    public void setTime(int time) {
        this.time = time;
    }

}
