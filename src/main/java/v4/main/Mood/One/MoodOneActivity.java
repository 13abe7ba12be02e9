/*
 * Opens one mood post with its replies by translating a MoodObject into the feed id and member id
 * extras of FeedSingleActivity, and always answers RESULT_OK with the row position and object so
 * the caller can redraw that row.
 */
package v4.main.Mood.One;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privofen.android.activity.feed.FeedSingleActivity;

import v4.main.Mood.MoodObject;

/**
 * The v4 name of the one-post screen (MoodActivity): the post of the given MoodObject with its
 * replies, shown by FeedSingleActivity. On leaving it answers RESULT_OK with "position" and
 * "object" for the list to redraw that row.
 */
public class MoodOneActivity extends FeedSingleActivity {

    public static void startForResult(Activity activity, int position, MoodObject object, int requestCode) {
        Intent intent = new Intent(activity, MoodOneActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("object", object);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are written before super.onCreate, so they are already on the intent when the
        // inherited onCreate runs.
        MoodObject object = (MoodObject) getIntent().getSerializableExtra("object");
        if (object != null) {
            getIntent().putExtra("STRING_FEED_ID", object.timestamp);
            getIntent().putExtra("STRING_MEMBER_ID", object.user_no);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // The position comes back as -1 if the screen was opened without one.
        data.putExtra("position", getIntent().getIntExtra("position", -1));
        data.putExtra("object", getIntent().getSerializableExtra("object"));
        setResult(RESULT_OK, data);
        super.finish();
    }
}
