/*
 * Keeps the mood being written in public fields that the screen sets, and saves or clears its
 * draft in one private preferences file. saveDraft and loadDraft are the only methods that touch
 * that file. loadDraft hands the draft back to the screen through restoreDraft.
 */
package v4.main.Mood.Add;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The state of the mood being written (text, photos, who can see it, replies open) and its draft:
 * leaving the screen by the back arrow keeps the text and photos, and the next new mood starts
 * from them; sending clears the draft.
 */
public class MoodAddPresenter {
    private static final String PREFS = "v4_mood_draft";

    private final MoodAddActivity view;
    /**
     * 8 means everyone and 1 only me, the codes the visibility screen answers.
     */
    public String type = "8";
    public String open = "1";
    public String message = "";
    public ArrayList<String> photoPaths = new ArrayList<>();

    public MoodAddPresenter(MoodAddActivity view) {
        this.view = view;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhotoPaths(ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
    }

    /**
     * Always updates the fields. Only back navigation writes the message, the photos as a JSON
     * array and the type; any other exit empties the file.
     */
    public void saveDraft(String text, ArrayList<String> files, boolean isBackNavigation) {
        message = text;
        photoPaths = files;
        SharedPreferences.Editor editor = view.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (isBackNavigation) {
            editor.putString("message", text).putString("photos", new JSONArray(files).toString()).putString("type", type);
        } else {
            editor.clear();
        }
        // apply writes in the background, so the screen may close straight after this call.
        editor.apply();
    }

    /** A kept draft is put back on the screen (new moods only). */
    public void loadDraft() {
        // Editing an existing mood never takes the draft.
        if (view.getIntent().getBooleanExtra("isEdit", false)) {
            return;
        }
        SharedPreferences prefs = view.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The message key marks a saved draft, because saveDraft always writes it together with
        // the others.
        if (!prefs.contains("message")) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            JSONArray photos = new JSONArray(prefs.getString("photos", "[]"));
            for (int i = 0; i < photos.length(); i++) {
                paths.add(photos.getString(i));
            }
        } catch (Exception e) {
            paths.clear();
        }
        int draftType;
        try {
            // A stored type that is not a number falls back to 8, everyone; a draft without a type
            // keeps the current one.
            draftType = Integer.parseInt(prefs.getString("type", type));
        } catch (NumberFormatException e) {
            draftType = 8;
        }
        type = String.valueOf(draftType);
        message = prefs.getString("message", "");
        photoPaths = paths;
        view.restoreDraft(message, paths, draftType);
    }
}
