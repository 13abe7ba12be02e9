package app.lobby.search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;

import com.privofen.android.manager.UserSession;

import ishow.lobby.LobbyObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base3.BaseData;
import app.base3.NetworkCallback;
import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;

/**
 * Loads lobby and interest-search results into lobbyList and reports each response through the
 * listener.
 */
public class LobbyListPresenter extends BaseData {

    private HashMap params;

    /**
     * Holds LobbyObject entries, plus one list of banner JSON strings inserted at index 4.
     */
    public ArrayList lobbyList;
    private boolean refreshing;
    private boolean bannersEnabled;

    public boolean bannerShown;
    public boolean loaded;

    private NetworkCallback listener;

    public LobbyListPresenter(NetworkCallback listener, boolean bannersEnabled) {
        this.params = new HashMap();
        this.lobbyList = new ArrayList();

        this.refreshing = false;
        // Overwritten below by the constructor argument.
        this.bannersEnabled = false;
        this.bannerShown = false;
        this.loaded = false;

        this.listener = listener;
        this.bannersEnabled = bannersEnabled;
    }

    /**
     * Created on the thread building the presenter, so responses are handled on that thread.
     */
    private Handler handler = new Handler()
    {

        public void handleMessage(Message msg)
        {
            // The what codes match the request types passed to HttpRequest: 1 for lobby lists, 2
            // for interest search.
            switch(msg.what)
            {
                // lobby list response
                case 1:
                    try
                    {
                        JSONObject jsonobject = new JSONObject(msg.getData().getString("result"));
                        if(jsonobject.optInt("s", 0) == 1)
                        {
                            // Only a refresh replaces the list; otherwise a new page is appended.
                            if(refreshing){
                                lobbyList.clear();
                            }
                            lobbyList.addAll(parseLobbyObjects(jsonobject.optJSONArray("data")));
                            // Stores the next-page URI in the inherited title field.
                            title = jsonobject.optString("nextURI", "");
                            try {
                                if (jsonobject.has("banners") && bannersEnabled && (refreshing || !bannerShown)) {
                                    // add(4, ...) throws when the list holds fewer than four
                                    // items; the catch keeps the parsed lobby entries.
                                    lobbyList.add(4, toJsonStringList(jsonobject.optJSONArray("banners")));
                                    bannerShown = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Called even when s is not 1, so the view redraws with unchanged data.
                        listener.initViews();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // interest search response
                case 2:
                    try
                    {
                        JSONObject jsonobject = new JSONObject(msg.getData().getString("result"));
                        // getInt throws when s is absent, skipping initViews for this response.
                        if(jsonobject.getInt("s") == 1)
                        {
                            if(!jsonobject.isNull("d"))
                            {
                                JSONArray jsonarraya = jsonobject.getJSONArray("d");
                                int len = jsonarraya.length();
                                for(int i = 0; i < len; i++)
                                {
                                    LobbyObject lobbyobj = parseProfile(jsonarraya.getJSONObject(i));
                                    if(lobbyobj != null)
                                        lobbyList.add(lobbyobj);
                                }

                            }
                        }
                        listener.initViews();
                    }
                    catch(Exception exception)
                    {
                    }
                    break;
            }
            // Cleared after every response, matching the flag set when the request started.
            checked = false;
        }

    };

    /**
     * Loads the recommended live rooms: refresh replaces lobbyList, otherwise the page is appended.
     * The listener's initViews is called when they arrive.
     */
    public void loadData(boolean refresh) {
        refreshing = refresh;
        requestLobbyList(1, "recommend");
    }

    private void requestLobbyList(final int type, final String cmd) {
        // An empty token means no session yet; the request is retried every 3 seconds until one
        // exists.
        if (!"".equals(UserSession.getInstance().getLoginToken())) {
            checked = true;
            // The login token travels as a header, not as a query parameter.
            params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
            new HttpRequest(new StringBuilder().append(ServerPaths.baseHost).append(ServerPaths.ipairHost).append(ServerPaths.lobbyIndexPath).toString(), handler, type, -1)
                    .setHeaders(params)
                    .addParam("type", cmd)
                    .build().start();
        } else {
            // not logged in yet, try again later
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLobbyList(type, cmd);
                }
            }, 3000L);
        }
    }

    private ArrayList toJsonStringList(JSONArray jsonarray){
        ArrayList strings = new ArrayList();
        try {
            for (int i=0; i<jsonarray.length(); ++i){
                // A non-object element makes optJSONObject return null; the catch then stops the
                // loop and returns the strings gathered so far.
                strings.add(jsonarray.optJSONObject(i).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strings;
    }

    private ArrayList parseLobbyObjects(JSONArray jsonarray){
        ArrayList list = new ArrayList();
        try {
            for (int i=0; i<jsonarray.length(); ++i){
                // Same early stop as above: a failure ends the loop and keeps earlier objects.
                LobbyObject obj = parseLobbyObject(jsonarray.optJSONObject(i));
                if (obj != null){
                    list.add(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private LobbyObject parseLobbyObject(JSONObject jsonobject){
        try {
            LobbyObject obj = new LobbyObject();

            obj.title = jsonobject.optString("title", "");
            obj.channel_id = jsonobject.optString("channel_id", "");
            obj.user_no = jsonobject.optString("user_no", "");
            // show_theme may contain HTML; it is reduced to plain text.
            obj.show_theme = Html.fromHtml(jsonobject.optString("show_theme", "")).toString();
            obj.show_theme_TextColor = jsonobject.optString("show_theme_TextColor", "");
            obj.gender = jsonobject.optString("gender", "");
            obj.age = jsonobject.optString("age", "");
            obj.nickname = jsonobject.optString("nickname", "");
            obj.album_path = jsonobject.optString("album_path", "");
            obj.country = jsonobject.optString("country", "");
            obj.anchor_LV = jsonobject.optInt("anchor_LV", 0);
            obj.rich_LV = jsonobject.optInt("rich_LV", 0);
            obj.svip_LV = jsonobject.optInt("svip_LV", 0);
            obj.viewer_count = jsonobject.optInt("viewer_count", 0);
            obj.distance = jsonobject.optString("distance", "");
            obj.tag_path = jsonobject.optString("tag_path", "");
            obj.tag_title = jsonobject.optString("tag_title", "");
            obj.upper_right_icon = jsonobject.optString("upper_right_icon", "");
            obj.bottom_left_icon = jsonobject.optString("bottom_left_icon", "");
            obj.bottom_right_icon = jsonobject.optString("bottom_right_icon", "");
            obj.extra_icon = jsonobject.optString("extra_icon", "");

            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Required fields use getString, so a missing age, from, job, gender or nickname drops the
     * whole profile.
     */
    private LobbyObject parseProfile(JSONObject jsonobject){
        try {
            LobbyObject obj = new LobbyObject();

            obj.age = jsonobject.getString("age");
            // Builds show_theme as "from | job", for example "Taipei | Engineer".
            obj.show_theme = (new StringBuilder()).append(jsonobject.getString("from")).append(" | ").append(jsonobject.getString("job")).toString();
            obj.gender = jsonobject.getString("gender");
            obj.album_path = jsonobject.optString("img", "");
            obj.nickname = jsonobject.getString("nickname");
            obj.user_no = jsonobject.optString("no", "");

            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void requestInterests(){
        checked = true;
        // Assumes the listener is an Activity; another implementation throws ClassCastException.
        SharedPreferences settings = ((Activity)listener).getSharedPreferences("SEARCHER_SETTING", Context.MODE_PRIVATE);
        HttpRequest request = new HttpRequest((new StringBuilder()).append(ServerUrls.httpScheme).append(ServerUrls.apiHost).append("/api/apps/gt/interest/indexV4.php?").toString(), handler, 2, -1)
                .addParam( "type", "Public");
        // Without a saved choice the default depends on whether the session has a gender.
        request.addParam("gender", settings.getBoolean("GENDER", !UserSession.getInstance().hasGender())? "F" : "M");
        int ageMin = settings.getInt("AGE_MIN", -1);
        int ageMax = settings.getInt("AGE_MAX", -1);
        if(ageMin > -1)
            request.addIntParam("age_s", ageMin);
        // 65 is the top of the age range and means no upper limit
        if(ageMax > -1)
            request.addIntParam("age_e", ageMax != 65 ? ageMax : 99);
        try
        {
            JSONArray jsonarray = new JSONArray(settings.getString("JSON_CITY_CHOICED", "[]"));
            int len = jsonarray.length();
            String cityIds = "";
            for(int k = 0; k < len; k++)
                cityIds = (new StringBuilder()).append(cityIds).append(jsonarray.optJSONObject(k).optString("id")).append(",").toString();

            // Joins city ids with commas and removes the trailing comma, so ids 1 and 5 give
            // "1,5".
            if(!"".equals(cityIds))
                request.addParam("from", cityIds.substring(0, cityIds.length() - 1));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        request.build();
        request.start();
    }

    public void refresh(boolean refreshing){
        // The flag stays set for later responses until the next refresh call changes it.
        this.refreshing = refreshing;
        requestLobbyList(1, "msg");
    }

    /**
     * Calls without refresh, so it uses the last refreshing value.
     */
    public void loadRecommended(){
        requestLobbyList(1, "tuijian");
    }

}
