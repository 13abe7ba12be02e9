package v4.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ishow.room.iShowActivity;

import v4.android.BaseActivity;

public class DeepLinkActivtiy extends BaseActivity {


    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            // Only action=room opens a room, and only when nickname, album_path, channel_id and
            // from are all present. Every other URI with data falls back to the start page.
            if ("room".equals(uri.getQueryParameter("action"))) {

                String mNickname = uri.getQueryParameter("nickname");
                String mImage = uri.getQueryParameter("album_path");
                String mChannelId = uri.getQueryParameter("channel_id");
                String mFrom = uri.getQueryParameter("from");

                if (mNickname != null && mImage != null && mChannelId != null && mFrom != null) {

                    iShowActivity.start(DeepLinkActivtiy.this, mNickname, mImage, mChannelId, mFrom, 1);
                    finish();

                }else {

                    openStartPage();

                }

            } else {

                openStartPage();

            }

        }

    }

    private void openStartPage() {

        Intent intent = new Intent(DeepLinkActivtiy.this, IpairStartPage.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they discard the current
        // task so the start page becomes its root; finish then closes this activity too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }


}
