package app;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import app.base3.BaseData;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import com.privofen.android.manager.UserSession;

import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;

/**
 * Loads profiles for an nmid and hands the parsed list back to the owning activity.
 */
public class ShowProfileListPresenter extends BaseData {

    /**
     * Request headers; holds the login token captured once at construction.
     */
    private HashMap params = new HashMap();


    /**
     * Replaced on every successful response, so readers should not keep references across loads.
     */
    public ArrayList<iShowProfileObject> profiles = new ArrayList<>();

    private IpairActivity activity;

    /**
     * The token is read when the presenter is built, so a later login does not change requests
     * from this instance.
     */
    public ShowProfileListPresenter(IpairActivity activity){
        params.put("ISHOWLOGINTOKEN",UserSession.getInstance().getLoginToken());
        this.activity = activity;
    }
    

    /**
     * The token parameter is the md5 of the login token followed by the nmid, so both must match
     * what the headers carry.
     */
    public void loadProfiles(String nmid){
        String url_prefix = ServerPaths.baseHost+ServerPaths.ipairHost;
       

        HttpRequest request = new HttpRequest(url_prefix+ServerPaths.searchNmidPath, handler, 1,-1);

        request.withHeaders(params).addParam("nmid",nmid).addParam("token", CommonUtils.md5(params.get("ISHOWLOGINTOKEN")+"" + nmid)).build().start();
    }

    /**
     * Runs on the thread that created the presenter; what 1 matches the code passed to
     * HttpRequest.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    // Cleared before the status check, so a response with s other than 1 leaves an
                    // empty list rather than the old one.
                    profiles.clear();
                    if(json.optInt("s", 0)==1){
                        JSONArray data = json.optJSONArray("data");
                        // A missing data array throws here and is reported through onError instead
                        // of initViews.
                        for(int i = 0; i < data.length(); i++){
                            iShowProfileObject profile = toProfileObject(data.optJSONObject(i));
                            // Entries that fail conversion are dropped without stopping the rest.
                            if(profile!=null)
                                profiles.add(profile);
                        }
                    }
                    // Called even when s is not 1, with profiles then empty.
                    activity.initViews();
                } catch (Exception e) {
                    activity.onError("",e);
                }
            }
        }
    };

    /**
     * Missing fields become empty strings or 0; returns null only if conversion throws.
     */
    private iShowProfileObject toProfileObject(JSONObject data){
        try{
            iShowProfileObject profile = new iShowProfileObject();

           profile.anchor_no=data.optString("anchor_no","");
            profile.user_no=data.optString("user_no","");
            profile.channel_id=data.optString("channel_id","");
            // Strips HTML markup and entities so plain text is stored.
            profile.show_theme= Html.fromHtml(data.optString("show_theme","")).toString();
            profile.gender=data.optString("gender","");
            profile.age=data.optString("age","");
            profile.nickname=data.optString("nickname","");
            profile.album_path=data.optString("album_path","");
            profile.anchor_LV=data.optInt("anchor_LV",0);
            profile.rich_LV=data.optInt("rich_LV",0);
            profile.svip_LV=data.optInt("svip_LV",0);
            profile.is_attention=data.optInt("is_attention",0);

            return profile;

        }catch (Exception e){
            activity.onError(data.toString(), e);
            return null;
        }

    }
}
