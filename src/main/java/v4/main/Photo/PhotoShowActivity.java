package v4.main.Photo;

import android.app.Activity;
import android.content.Intent;

import com.privofen.photo.PhotoShow;

import java.util.ArrayList;

/**
 * v4 name of the photo viewer (MoodActivity): the given addresses, starting at index.
 */
public class PhotoShowActivity extends PhotoShow {

    public static void start(Activity activity, ArrayList<String> urls, int index) {
        Intent intent = new Intent(activity, PhotoShowActivity.class);
        intent.putExtra("photos", urls.toArray(new String[0]));
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }
}
