package ishow.room;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.helper.DateFormats;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.live.CircleProgress;

/**
 * Loading overlay that shows a blurred background and a round avatar from one url, plus three
 * progress rings. Building it only sets content, and rings run only between show() and hide().
 */
public class iShowLoading {
    private View rootView;

    @BindView(R.id.iv_background)
    FrescoImageView iv_background;
    @BindView(R.id.iv_photo)
    FrescoImageView iv_photo;
    @BindView(R.id.c1)
    CircleProgress c1;
    @BindView(R.id.c2)
    CircleProgress c2;
    @BindView(R.id.c3)
    CircleProgress c3;
    @BindView(R.id.tv_text)
    TextView tv_text;

    public iShowLoading(Context context, View rootView, String url, String name, String content) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);

        iv_background.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setUriString(url)
                .loadBlurredImage();

        iv_photo.setResizeOptions(240, 240)
                .setRoundAsCircle(true)
                .setUriString(url)
                .loadImage();
        // Explicit content wins over the name-based text. An empty string still counts as content.
        if (content != null) {
            tv_text.setText(content);
        } else {
            tv_text.setText(DateFormats.replacePlaceholders(context.getString(R.string.ipartapp_string00003378), name));
        }
    }

    /**
     * Each ring restarts from 0 with a different time of 6, 5 and 4, so the rings run out of step.
     */
    private void startProgress() {
        c1.setR(0);
        c1.setTime(6);
        c1.start();
        c2.setR(0);
        c2.setTime(5);
        c2.start();
        c3.setR(0);
        c3.setTime(4);
        c3.start();
    }

    private void stopProgress() {
        c1.stop();
        c2.stop();
        c3.stop();
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        stopProgress();
    }

    /**
     * The root is made visible before the rings start.
     */
    public void show() {
        rootView.setVisibility(View.VISIBLE);
        startProgress();
        c1.setVisibility(View.VISIBLE);
        c2.setVisibility(View.VISIBLE);
        c3.setVisibility(View.VISIBLE);
    }
}
