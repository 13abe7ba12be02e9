/*
 * Shows the saved phrases in a plain list built from AddKeepActivity's stored array and returns
 * the tapped one to the caller. The entries field is the same list the adapter shows: refresh
 * reloads both from the preferences. The long-tap removal writes the edited list back before
 * reloading, so list positions and stored order stay aligned.
 */
package v4.main.Setting.Keep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Lists the saved phrases. Tapping one closes the screen with result code 1 and the phrase under
 * "text"; a long tap removes it.
 */
public class KeepActivity extends AppCompatActivity {

    /**
     * Equals RESULT_FIRST_USER (1), so callers can tell a chosen phrase from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_TEXT = 1;
    private static final int REQUEST_ADD = 1;

    private ListView listView;
    private List<String> entries;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, KeepActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("text", entries.get(position));
            setResult(RESULT_TEXT, data);
            finish();
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // position indexes entries directly because the adapter was built on this same list.
            entries.remove(position);
            AddKeepActivity.writeEntries(getApplicationContext(), entries);
            refresh();
            // Returning true consumes the long tap, so the item click does not also fire and close
            // the screen.
            return true;
        });
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the add screen returns, whether or not anything was saved.
        if (requestCode == REQUEST_ADD) refresh();
    }

    private void refresh() {
        entries = AddKeepActivity.readEntries(getApplicationContext());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
    }
}
