/*
 * Adapts the feed's visibility screen. onCreate rewrites the v4 extras into the keys that screen
 * reads before it starts, and the send item adds the v4 result on top of the screen's own
 * handling.
 */
package v4.main.Mood.CanSee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckedTextView;

import com.privofen.android.R;
import com.privofen.android.activity.feed.FeedVisibilitySettingActivity;

/**
 * The v4 "who can see this mood" choice, shown by the feed's visibility screen for a post still
 * being written: on send it answers result 1 with "type" (1 = only me, 8 = everyone) and
 * "isOpen" as it came in; the caller saves the choice itself.
 */
public class MoodCanSeeActivity extends FeedVisibilitySettingActivity {

    public static void start(Activity activity, int type, boolean isOpen, int requestCode) {
        Intent intent = new Intent(activity, MoodCanSeeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isOpen", isOpen);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Must run before super.onCreate, where the parent screen reads its extras; type defaults
        // to 8 and isOpen to true, which gives reply type 1, or 0 when isOpen is false.
        intent.putExtra("BOOLEAN_IS_NEW_EDIT", true);
        intent.putExtra("INT_VISIBILITY_TYPE", intent.getIntExtra("type", 8));
        intent.putExtra("INT_REPLY_OPEN_TYPE", intent.getBooleanExtra("isOpen", true) ? 1 : 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuSend_sendItem) {
            CheckedTextView onlyMe = findViewById(R.id.activityFeedVisibilitySetting_myCheckedTextView);
            Intent data = new Intent();
            // Only the only-me check decides: checked gives 1, and unchecked or a missing view
            // gives 8.
            data.putExtra("type", onlyMe != null && onlyMe.isChecked() ? 1 : 8);
            // isOpen is not read from the screen; the value passed in goes back unchanged.
            data.putExtra("isOpen", getIntent().getBooleanExtra("isOpen", true));
            setResult(1, data);
        }
        // The parent still handles every item, the send item included.
        return super.onOptionsItemSelected(item);
    }
}
