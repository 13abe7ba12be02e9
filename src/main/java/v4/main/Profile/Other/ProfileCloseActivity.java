package v4.main.Profile.Other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.privofen.android.R;

import app.helper.SocialActions;

import v4.android.IpairActivity;

import decoration.DensityUtil;

public class ProfileCloseActivity extends IpairActivity {
    public static void launch(Activity activity, String userId, int requestCode) {
        Intent intent = new Intent(activity, ProfileCloseActivity.class);
        // No transition animation, so the popup appears in place over the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, requestCode);
    }

    private void setupWindow() {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(DensityUtil.toPixels(8));
        gd.setColor(Color.parseColor("#ffffff"));
        // A rounded white window background makes this activity look like a floating dialog card
        // with 8dp corners.
        getWindow().setBackgroundDrawable(gd);

        getWindow().setGravity(Gravity.CENTER);
        // WRAP_CONTENT sizes the window to the layout, so it appears as a centred popup instead of
        // filling the screen.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_other_activity_close);

        ButterKnife.bind(this);
        setupWindow();
        // Tapping outside the card dismisses it, matching dialog behaviour.
        setFinishOnTouchOutside(true);
    }

    public void report(View view) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.ipartapp_string00004114))
                .setPositiveButton(getString(R.string.ipartapp_string00004114), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The application context is passed rather than this activity, so the
                        // channel page does not depend on this short-lived popup staying alive.
                        SocialActions.openChannelPage(ProfileCloseActivity.this.getApplicationContext(), getIntent().getStringExtra("userId"), null);
                    }
                })
                .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                .show();
    }

    public void block(View view) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.ipartapp_string00001827))
                .setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user id comes from the launching intent, so launch must have been
                        // called with a non-null id; this activity stays open afterward.
                        SocialActions.addToBlacklist(getIntent().getStringExtra("userId"));
                    }
                })
                .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                .show();
    }

    /**
     * Bound from the layout's close button; finishing without setResult returns RESULT_CANCELED to
     * the caller of launch.
     */
    public void close(View view) {
        finish();
    }
}
