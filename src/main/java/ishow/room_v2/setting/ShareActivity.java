package ishow.room_v2.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import app.helper.DateFormats;

import ishow.Listener.IshowRoomManager;

import v4.android.IpairActivity;

/**
 * Bottom-sheet share picker: each option sends the "shareUrl" extra, reports "shareId" through
 * shareLive, then closes.
 */
public class ShareActivity extends IpairActivity implements View.OnClickListener {

    @BindView(R.id.ll_messenger)
    View ll_messenger;

    @BindView(R.id.ll_line)
    View ll_line;

    @BindView(R.id.ll_whatsapp)
    View ll_whatsapp;

    @BindView(R.id.ll_wechat)
    View ll_wechat;

    @BindView(R.id.ll_friend)
    View ll_friend;

    @BindView(R.id.ll_email)
    View ll_email;

    @BindView(R.id.ll_copylink)
    View ll_copylink;

    /**
     * All three extras are read back by name in onClick and shareToApp, so these keys must stay in
     * step with those reads.
     */
    public static void startShare(Activity context, String name, String shareId, String shareUrl) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    public void finish() {
        super.finish();
        // Runs after super.finish() so the slide-down exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every branch falls through to shareLive and finish, so the sheet closes and the share is
        // reported even when the target app is missing.
        switch (v.getId()) {
            case R.id.ll_messenger: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getIntent().getStringExtra("shareUrl"));
                shareIntent.setType("text/plain");
                // The package restriction makes startActivity throw ActivityNotFoundException when
                // Messenger is absent, which the catch turns into a toast.
                shareIntent.setPackage("com.facebook.orca");
                try {
                    startActivity(shareIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.ll_line: {
                shareToApp("jp.naver.line.android", getIntent().getStringExtra("shareUrl"));
                break;
            }
            case R.id.ll_whatsapp: {
                shareToApp("com.whatsapp", getIntent().getStringExtra("shareUrl"));
                break;
            }
            // Both the WeChat and the friends option go to the same package with the same text.
            case R.id.ll_wechat:
            case R.id.ll_friend: {
                shareToApp("com.tencent.mm", getIntent().getStringExtra("shareUrl"));
                break;
            }
            case R.id.ll_email: {
                // No package and no catch here: the system chooser handles the intent, and if no
                // app takes text/plain the exception escapes onClick.
                shareText(getIntent().getStringExtra("shareUrl"));
                break;
            }
            case R.id.ll_copylink: {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Same text as shareToApp: the localized template with the name put in, a newline,
                // then the URL.
                ClipData clip = ClipData.newPlainText("Linkmate", DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003870), getIntent().getStringExtra("name")) + "\n" + getIntent().getStringExtra("shareUrl"));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001857), Toast.LENGTH_LONG).show();
                break;
            }
        }
        // Runs for every option, including the copy-link option, before the sheet closes.
        IshowRoomManager.getInstance(getApplicationContext()).shareLive(getIntent().getStringExtra("shareId"));
        finish();
    }

    private void shareText(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Sends the localized template with the name filled in, plus the URL, to one app; any launch
     * failure becomes a toast rather than a crash.
     */
    private void shareToApp(String packageName, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_TEXT,
                DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003870),
                        getIntent().getStringExtra("name")) + "\n" + url);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        // The URL is also placed under this extra name, which only a receiver that reads that key
        // will use.
        intent.putExtra("Kdescription", url);
        try {
            startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001599), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the slide-up enter animation takes effect on the first
        // frame.
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        setContentView(R.layout.ishow_share);
        // The bind must come before the listener calls below, which need the bound fields to be
        // non-null.
        ButterKnife.bind(this);
        applyWindowStyle();
        // Tapping the dimmed area outside the sheet closes it, which also skips the shareLive
        // report.
        setFinishOnTouchOutside(true);
        ll_messenger.setOnClickListener(this);
        ll_line.setOnClickListener(this);
        ll_whatsapp.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_email.setOnClickListener(this);
        ll_copylink.setOnClickListener(this);
    }

    // Shows the activity as a full-width sheet at the bottom of the screen
    private void applyWindowStyle() {
        GradientDrawable cd = new GradientDrawable();
        cd.setShape(GradientDrawable.RECTANGLE);
        getWindow().setBackgroundDrawable(cd);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
