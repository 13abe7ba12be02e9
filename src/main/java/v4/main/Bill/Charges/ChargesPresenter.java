/*
 * Loads the mission list for the charges fragment and claims the reward, using one main-thread
 * handler that tells the two requests apart by their what value. onDataReady sends a GET. A good
 * answer may show the claim button and then adds one ChargerTaskView per entry of d. onRefresh
 * posts mission=finish, and its answer only shows a toast. Every answer is dropped once the
 * fragment is no longer attached to an activity.
 */
package v4.main.Bill.Charges;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * The "pursuit love" missions of the charges page (the same service as the legacy
 * com.privofen.profile.TrueLove100, /api/apps/user/app_pursuit_love.php): onDataReady lists the
 * missions as ChargerTaskView rows, and once the service says the missions are done (status 1) the
 * fragment shows its claim button; onRefresh claims it (mission=finish).
 */
public class ChargesPresenter {
    private static final String PATH = "/api/apps/user/app_pursuit_love.php";
    /**
     * WHAT_LIST and WHAT_FINISH are the codes the handler branches on. Any negative what value is
     * handled as a network failure.
     */
    private static final int WHAT_LIST = 1;
    private static final int WHAT_FINISH = 2;

    private final ChargesFragment fragment;

    public ChargesPresenter(ChargesFragment fragment) {
        this.fragment = fragment;
    }

    public void onDataReady() {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + PATH, handler, WHAT_LIST, -1).get().start();
    }

    public void onRefresh() {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + PATH, handler, WHAT_FINISH, -1)
                .addParam("mission", "finish").post().start();
    }

    /** One mission: the label's value, with the done mark when its count is above zero. */
    private void setTask(ChargerTaskView view, TextView label, JSONObject data, int index) {
        // The count is read by index. For example, index 3 reads m3, and a value of 2 marks the
        // login label as done. Counts of zero or less, or missing ones, leave the label unmarked.
        if (data.optInt("m" + index, 0) > 0) {
            view.markPhotoDone(label);
        }
    }

    private void addTasks(JSONArray list) {
        // A null list gives no rows, and entries that are not objects are skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject data = list.optJSONObject(i);
            if (data == null) {
                continue;
            }
            // Built with the fragment's activity, which the handler has already checked is not
            // null.
            ChargerTaskView view = new ChargerTaskView(fragment.getActivity());
            view.setTime(data.optString("title", ""));
            view.setOpen(data.optString("m1_value", ""));
            view.setPhoto(data.optString("m2_value", ""));
            view.setLogin(data.optString("m3_value", ""));
            view.setMessage(data.optString("m4_value", ""));
            view.setInterest(data.optString("m5_value", ""));
            setTask(view, view.tv_open, data, 1);
            setTask(view, view.tv_photo, data, 2);
            setTask(view, view.tv_login, data, 3);
            setTask(view, view.tv_message, data, 4);
            setTask(view, view.tv_interest, data, 5);
            // Each mission's own status: 1 shows it as done, -1 as failed, and any other value
            // leaves the view as it was built.
            int status = data.optInt("status", 0);
            if (status == 1) {
                view.showDone();
            } else if (status == -1) {
                view.showFailed();
            }
            fragment.addTaskView(view.getView());
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // This check comes first, so no reply builds views or shows toasts after the fragment
            // is detached.
            if (fragment.getActivity() == null || !fragment.isAdded()) {
                return;
            }
            String result = msg.getData() == null ? null : msg.getData().getString("result");
            // The HTTP status defaults to 0 when the message carries no bundle.
            if (msg.what < 0) {
                fragment.onNetworkError(msg.getData() == null ? 0 : msg.getData().getInt("http_status"));
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                if (msg.what == WHAT_LIST) {
                    if (json.optInt("s", 0) == 1) {
                        // The top-level status controls the claim button, separately from each
                        // mission's own status.
                        if (json.optInt("status", 0) == 1) {
                            fragment.showGet6mButton();
                        }
                        addTasks(json.optJSONArray("d"));
                    }
                } else {
                    int s = json.optInt("s", 0);
                    // The finish answer only shows a toast and does not reload the list, so the
                    // rows stay as they were.
                    int text = s == 1 ? R.string.ipartapp_string00001266
                            : s == 2 ? R.string.ipartapp_string00001888 : R.string.ipartapp_string00001585;
                    Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // An unreadable answer from either request reaches the fragment together with its
                // raw text.
                fragment.handleException(result, e);
            }
        }
    };
}
