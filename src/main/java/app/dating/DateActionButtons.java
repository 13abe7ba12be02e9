package app.dating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.helper.DateFormats;
import com.privofen.android.R;
import decoration.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import v4.main.Dating.Add.DateAddActivity;

public abstract class DateActionButtons {
    /**
     * Adds a pill button centered at the bottom of parent. When canPost is false it only shows a
     * toast with canPostTs, taken as seconds since the epoch.
     */
    public static void addActionButton(final Activity activity, RelativeLayout parent, final boolean canPost, final int  canPostTs) {
        final TextView goButton = new TextView(activity.getApplicationContext());
        GradientDrawable shape = new GradientDrawable();
        // The 28dp radius rounds the rectangle's ends.
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(DensityUtil.dp(28));
        shape.setColor(Color.parseColor(canPost ? "#e68eb6" : "#d9d9d9"));
        goButton.setText(activity.getString(R.string.ipartapp_string00004151));
        goButton.setTextColor(Color.parseColor("#ffffff"));
        goButton.setTextSize(16);
        goButton.setElevation(4);
        goButton.setGravity(Gravity.CENTER);
        goButton.setBackground(shape);
        goButton.setPadding(DensityUtil.dp(30), DensityUtil.dp(16), DensityUtil.dp(30), DensityUtil.dp(16));
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.setMargins(0, 0, 0, DensityUtil.dp(24));
        goButton.setLayoutParams(params);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canPost) {
                    DateAddActivity.start(activity);
                }
                else {
                    Context context = activity;
                    // Multiplying by 1000L keeps the math in long, e.g. 86,400 s becomes
                    // 86,400,000 ms. The formatter uses the default locale and time zone.
                    Toast.makeText(context, DateFormats.replacePlaceholders(context.getString(R.string.ipartapp_string00001696), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(canPostTs * 1000L))), Toast.LENGTH_LONG).show();
                }
            }
        });
        parent.addView(goButton);
    }
}
