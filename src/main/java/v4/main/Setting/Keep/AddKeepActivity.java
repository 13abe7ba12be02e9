/*
 * Stores saved phrases as one JSON array string under a single preference key, and offers a small
 * screen that appends a typed phrase. Every change reads the whole array, edits the list and
 * writes all of it back, so readEntries and writeEntries are the only way in, and KeepActivity
 * shares them. The screen sets RESULT_OK only after something was saved; backing out leaves the
 * default result.
 */
package v4.main.Setting.Keep;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved phrases ("keep"): texts the user keeps to paste into chats. They live in the app's
 * preferences as a JSON array, newest last. This screen adds one typed phrase.
 */
public class AddKeepActivity extends AppCompatActivity {

    static final String PREFS = "keep_messages";
    static final String KEY = "entries";

    private EditText input;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new android.content.Intent(activity, AddKeepActivity.class), requestCode);
    }

    /**
     * Adds a text to the saved phrases; empty text is not kept.
     */
    public static void appendEntry(Context context, String text) {
        // Blank or whitespace-only text returns before the preferences are read, so nothing is
        // written; other text is stored untrimmed.
        if (text == null || text.trim().isEmpty()) return;
        List<String> entries = readEntries(context);
        entries.add(text);
        writeEntries(context, entries);
    }

    /**
     * Returns a new mutable list on each call, in stored order; with no key yet, the default "[]"
     * gives an empty list. If the stored string fails to parse, the exception is printed and
     * whatever entries were read before the failure are returned.
     */
    static List<String> readEntries(Context context) {
        List<String> entries = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) entries.add(array.getString(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entries;
    }

    static void writeEntries(Context context, List<String> entries) {
        JSONArray array = new JSONArray();
        for (String entry : entries) array.put(entry);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // readEntries right after sees the new list.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, array.toString()).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> {
            String text = input.getText().toString();
            // Checked here as well, so a blank tap keeps the screen open instead of finishing with
            // RESULT_OK.
            if (text.trim().isEmpty()) return;
            // The application context is passed because the phrases live in app-wide preferences,
            // not in this activity.
            appendEntry(getApplicationContext(), text);
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(input);
        layout.addView(save);
        setContentView(layout);
    }
}
