/*
 * Uploads each photo with UploadToPhotoCloud, waits for every answer, then posts once through
 * ApiRequest. The post's reply reaches the main-thread handler and becomes one broadcast. answered
 * counts the answers against photoPaths.size(), and failed remembers any failed photo, so the
 * single outcome follows the last answer. With no photos the post goes out at once.
 */
package v4.main.Mood.Add;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.config.AppConfig;
import com.privofen.moudle.ApiRequest;
import com.privofen.murmur.UploadEvent;
import com.privofen.murmur.UploadToPhotoCloud;
import com.privofen.photo.Pbox;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a new v4 mood after its screen has closed: the photos go up one by one, then the post
 * (add_msg.php) with their ids in the screen's order. The outcome is broadcast as
 * "MOOD_ADD_SUCCESS" or "MOOD_ADD_FAILURE" (MoodActivity reloads its list on success).
 */
public class MoodPostTask {
    private final Context context;
    private final ArrayList<String> photoPaths;
    private final String message, type, open, promotion;
    /**
     * Keyed by local file path, so the post can list the ids in the order of photoPaths whatever
     * order the uploads finish in.
     */
    private final Map<String, JSONObject> uploaded = new HashMap<>();
    private int answered = 0;
    private boolean failed = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            boolean ok = false;
            if (msg.what == 1) {
                try {
                    // what 1 is the code passed to ApiRequest. Success needs a JSON reply whose s
                    // equals 1; anything else, including text that is no JSON, counts as failure.
                    ok = new JSONObject(msg.getData().getString("result")).optInt("s") == 1;
                } catch (Exception e) {
                    ok = false;
                }
            }
            broadcast(ok);
        }
    };

    public MoodPostTask(Context context, ArrayList<String> photoPaths, String message, String type, String open, String promotion) {
        // The application context outlives the closed screen that created the task.
        this.context = context.getApplicationContext();
        // A null photo list or message becomes empty, so start and post need no null checks.
        this.photoPaths = photoPaths == null ? new ArrayList<String>() : photoPaths;
        this.message = message == null ? "" : message;
        this.type = type;
        this.open = open;
        this.promotion = promotion;
    }

    public void start() {
        if (photoPaths.isEmpty()) {
            post();
            return;
        }
        UploadToPhotoCloud upload = new UploadToPhotoCloud(new UploadEvent() {
            @Override
            public void onPhotoUploadSuccess(String filePath, String image_id, String image_suffix) {
                try {
                    uploaded.put(filePath, new JSONObject().put("image_photo_id", image_id).put("image_photo_suffix", image_suffix));
                } catch (Exception e) {
                    // An answer that cannot be built into JSON counts as a failed photo but is
                    // still counted as an answer.
                    failed = true;
                }
                onAnswer();
            }

            @Override
            public void onPhotoUploadFail(String filePath) {
                failed = true;
                onAnswer();
            }
        });
        for (String path : photoPaths) {
            upload.add(new Pbox(path));
        }
    }

    private void onAnswer() {
        answered++;
        // Waits until every photo has answered; with three photos, the third answer moves on.
        if (answered < photoPaths.size()) {
            return;
        }
        // A single failed photo means no post at all, only the failure broadcast.
        if (failed) {
            broadcast(false);
        } else {
            post();
        }
    }

    private void post() {
        JSONArray image = new JSONArray();
        for (String path : photoPaths) {
            // Each entry is the id object of that path, so two photos give two objects in screen
            // order.
            image.put(uploaded.get(path));
        }
        ApiRequest request = new ApiRequest(AppConfig.apiScheme + AppConfig.apiHost + "/api/apps/moodpost/add_msg.php?", handler, 1, -1);
        // Every newline in the text is sent as <br>.
        request.addParam("msg", message.replaceAll("\n", "<br>"));
        request.addParam("type", type);
        request.addParam("open", open);
        request.addParam("lat", AppConfig.lat);
        request.addParam("lng", AppConfig.lng);
        request.addParam("image_bucket_id", "");
        request.addParam("image", image.toString());
        // promotion is sent only when it is given and not empty.
        if (promotion != null && !promotion.isEmpty()) {
            request.addParam("promotion", promotion);
        }
        request.usePost().start();
    }

    private void broadcast(boolean ok) {
        Intent intent = new Intent(ok ? "MOOD_ADD_SUCCESS" : "MOOD_ADD_FAILURE");
        // Limited to this app's own package, so only its receivers get the outcome.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
