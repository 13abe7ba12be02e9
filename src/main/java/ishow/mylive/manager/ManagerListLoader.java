/*
 * Both public fetch methods go through load(); they differ only in the server path and in whether
 * a user_no parameter is sent. load() builds a Flowable that runs a blocking request on RxJava's
 * io scheduler, parses the JSON into profile objects and emits one list. That list is delivered to
 * the callback on the Android main thread. maxNumber and statement are written from the background
 * thread, and only when the server answers with s equal to 1.
 */
package ishow.mylive.manager;

import android.os.Bundle;

import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.live.ServerPaths;
import app.thread.HttpRequest;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ishow.Listener.IshowRoomManager;
import ishow.room.profile.iShowProfileObject;

/**
 * Loads the room's manager list (of a host) or the caller's block list for the manager screens, and keeps the
 * list's limit (maxNumber) and the server's note (statement) for their header.
 */
public class ManagerListLoader {

    public interface ManagerListCallback {
        void onLoaded(ArrayList<iShowProfileObject> items);
    }

    public int maxNumber = 0;
    public String statement = "";

    /** The caller's block list. */
    public void fetchList(ManagerListCallback callback) {
        load(ServerPaths.blockedListPath, null, callback);
    }

    /** The managers of the host userNo. */
    public void fetchListByUser(String userNo, ManagerListCallback callback) {
        load(ServerPaths.managerListPath, userNo, callback);
    }

    /**
     * Posts on a background thread; the list (empty when the server refuses or the answer can't be read) goes
     * to the callback on the main thread.
     */
    private void load(final String path, final String userNo, final ManagerListCallback callback) {
        final HashMap<String, String> headers = new HashMap<>();
        // The login token is read when load() is called, not later when the request runs.
        headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        Flowable.create((FlowableOnSubscribe<ArrayList<iShowProfileObject>>) e -> {
            HttpRequest request = new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + path, null, 1, -1);
            // Only fetchListByUser passes a userNo, so the block list request carries no user_no.
            if (userNo != null) {
                request.addParam("user_no", userNo);
            }
            Bundle result = request.setHeaders(headers).prepareWithToken().execute();
            ArrayList<iShowProfileObject> items = new ArrayList<>();
            try {
                JSONObject data = new JSONObject(result.getString("result"));
                // Any other s, including a missing one (read as 0), leaves items empty.
                if (data.optInt("s", 0) == 1) {
                    // optInt and optString fall back to the current values, so a successful answer
                    // that omits maxNumber or statement keeps the previous ones.
                    maxNumber = data.optInt("maxNumber", maxNumber);
                    statement = data.optString("statement", statement);
                    JSONArray array = data.optJSONArray("data");
                    IshowRoomManager manager = IshowRoomManager.getInstance(AppPreferences.getInstance().getContext());
                    // A missing data array yields an empty list. Rows for which parseProfile
                    // returns null are skipped, so the list can be shorter than the array.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        iShowProfileObject profile = manager.parseProfile(array.getJSONObject(i));
                        if (profile != null) {
                            items.add(profile);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Exactly one list is emitted for each load() call.
            e.onNext(items);
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onLoaded);
    }
}
