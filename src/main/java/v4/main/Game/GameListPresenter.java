/*
 * loadGames sends a GET with type=list and the device id and gives the result to a Handler on the
 * main looper. The handler parses the "game" array into games and then always calls refreshData.
 * The activity therefore hears back on success, on a bad response and on failure, and reads games
 * directly.
 */
package v4.main.Game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.util.AppUtils;
import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * Loads the list of games (/api/apps/drive/index.php?type=list, the same list as the legacy
 * Action_PhoneGameList2) into games and calls the activity's refreshData when it arrives, also
 * after a failure so the spinner stops.
 */
public class GameListPresenter {
    private final GameListActivity activity;
    /**
     * Public so the activity can read it; only the handler changes it, on the main thread.
     */
    public final ArrayList<GameObject> games = new ArrayList<>();

    public GameListPresenter(GameListActivity activity) {
        this.activity = activity;
    }

    public void loadGames() {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/drive/index.php", handler, 1, -1)
                .addParam("type", "list")
                .addParam("imei", AppUtils.getImei(activity))
                .get().start();
    }

    /**
     * Missing keys become "", so every field of a GameObject is non-null.
     */
    private GameObject parse(JSONObject o) {
        GameObject game = new GameObject();
        game.pic = o.optString("pic", "");
        game.icon = o.optString("icon", "");
        game.title = o.optString("title", "");
        game.title2 = o.optString("title2", "");
        game.s_statement = o.optString("s_statement", "");
        game.statement = o.optString("statement", "");
        game.package_name = o.optString("package_name", "");
        game.gp_uri = o.optString("gp_uri", "");
        game.startpoint = o.optString("startpoint", "");
        return game;
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A finishing activity gets neither new data nor a refresh call.
            if (activity.isFinishing()) {
                return;
            }
            // Messages with any other what skip parsing but still reach refreshData, so the
            // previous games stay.
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    JSONArray list = json.optJSONArray("game");
                    // Cleared only after the JSON has parsed. A malformed or missing result throws
                    // before this point, so the old list stays in place.
                    games.clear();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject o = list.optJSONObject(i);
                        // Entries that are not JSON objects are skipped, so the list can end up
                        // shorter than the array.
                        if (o != null) {
                            games.add(parse(o));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activity.refreshData();
        }
    };
}
