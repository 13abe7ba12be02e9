package ishow.mylive.mymanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.base3.BaseData;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import com.privofen.android.manager.UserSession;

import ishow.Listener.IshowRoomManager;
import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;

/**
 * Loads the user's manager list into profiles and sends step-down requests. Both requests share
 * the params map, so the login-token header is rewritten before each one.
 */
public class MyManagerPresenter extends BaseData {
  private HashMap params = new HashMap();
  private IpairActivity activity;
  public int maxMessages = 3;
  public ArrayList<iShowProfileObject> profiles = new ArrayList<>();

  public MyManagerPresenter(IpairActivity activity) {
    this.activity = activity;
  }

  /**
   * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
   * creates the presenter.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        try {
          JSONObject s_object = new JSONObject(msg.getData().getString("result"));
          int s = s_object.optInt("s", 0);
          // Any s other than 1 leaves maxMessages and profiles untouched, but initViews() still
          // runs so the screen can redraw.
          if (s == 1) {
            maxMessages = s_object.optInt("maxMsg");
            profiles.clear();
            JSONArray array = s_object.optJSONArray("data");
            if (array != null) {
              for (int i = 0; i < array.length(); i++) {
                iShowProfileObject obj = IshowRoomManager.getInstance(activity).parseProfile(array.getJSONObject(i));
                profiles.add(obj);
              }
            }
          }
          // This also runs when "data" is missing, and then profiles is left empty after the
          // clear.
          activity.initViews();

        } catch (Exception e) {
          // A malformed result lands here, so initViews() is skipped and callers get no error
          // signal.
          e.printStackTrace();
        }
      }
    }
  };

  public void requestProfiles() {
    params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
    new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + ServerPaths.managerMyListPath, handler, 1, -1)
        .headers(params)
        .get()
        .start();
  }

  public void checkAnchor(String anchor_id, AnchorCallback callback) {
    params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
    // request token: MD5 of the login token followed by the anchor id
    String token = CommonUtils.md5(UserSession.getInstance().getLoginToken() + anchor_id);
    // This handler is bound to the main looper, so the callbacks always run on the UI thread.
    new HttpRequest(ServerPaths.baseHost + ServerPaths.ipairHost + ServerPaths.managerStepDownPath, new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == 1) {
          try {
            JSONObject s_object = new JSONObject(msg.getData().getString("result"));
            int s = s_object.optInt("s", 0);
            if (s == 1) {
              callback.onSuccess(anchor_id);
            } else {
              String text = s_object.optString("sysDesc");
              // The text passed to onFailure may be empty, since optString returns "" when sysDesc
              // is absent.
              callback.onFailure(text);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }, 1, -1)
        .headers(params)
        .param("anchor_uno", anchor_id)
        .param("token", token)
        .post()
        .start();
  }

  public interface AnchorCallback {
    void onSuccess(String anchor_id);

    void onFailure(String msg);
  }
}
