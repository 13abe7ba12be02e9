package app.profile2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.task.live.entity.LiveProfileTreeEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base3.BaseData;
import app.config.ServerUrls;
import app.thread.HttpRequest;
import v4.android.IpairActivity;
import v4.main.Dating.DateObject;
import v4.main.Profile.Other.ProfileOtherActivity;

/**
 * Loads one member's profile from the API into public fields, and posts edits back. Results reach
 * the activity through the handler: message code 1 is a load, 2 is a save, and -1 or -2 is an HTTP
 * failure of either.
 */
public class ProfileLoader extends BaseData {
    private String friendNo = "";
    private boolean loading;
    private IpairActivity activity;

    public String nickname;
    public String birthday;
    public String age;
    public String gender;
    public String distance;
    public String lastLoginTs;
    public int interested;
    public boolean online;
    public int moodPost;
    public String moodPostMsg;
    public String moodPostPhoto;
    public String height;
    public String weight;
    public String location;
    public String city;
    public String zone;
    public String blood;
    public String astro;
    public String jobCode;
    public String jobLabel;
    public String raceCode;
    public String race;
    public String relationshipDetail;
    public String brief;
    public boolean friend;
    public JSONArray relationships;
    public JSONArray relationshipLabels;
    public LiveProfileTreeEntity profileTree;

    public ArrayList photos = new ArrayList();
    public ArrayList photoIcons = new ArrayList();
    public JSONArray moodPostPhotos;
    public int vip;
    public int wantToDate;
    public DateObject wantToDateInfo;
    public int picUpload;
    public String photoAuditStatement;
    public JSONObject anchor;
    public int albumPhotoCount;
    public ArrayList albumPhotos = new ArrayList();

    public ProfileLoader(IpairActivity activity, String friendNo) {
        // Defaults used until the response arrives. gender defaults to "F", and astro, job and
        // race stay null until a successful load.
        this.nickname = "";
        this.birthday = "";
        this.age = "";
        this.gender = "F";
        this.distance = "";
        this.lastLoginTs = "";
        this.interested = 0;
        this.online = false;
        this.moodPost = 0;
        this.moodPostMsg = "";
        this.moodPostPhoto = "";
        this.height = "";
        this.weight = "";
        this.location = "";
        this.blood = "";
        this.astro = null;
        this.jobCode = null;
        this.jobLabel = null;
        this.raceCode = null;
        this.race = null;
        this.relationshipDetail = "";
        this.brief = "";
        this.friend = false;
        this.vip = 0;
        this.wantToDate = 0;
        this.wantToDateInfo = new DateObject();
        this.picUpload = 0;
        this.anchor = null;
        this.photoAuditStatement = "";
        this.albumPhotoCount = 0;
        this.activity = activity;
        this.friendNo = friendNo;
    }

    /**
     * Uses optString/optInt defaults, so absent keys become "" or 0 ("0" for people). A null model
     * makes optString throw NullPointerException, which is caught and reported to the activity.
     */
    private void fillWantToDate(JSONObject model) {
        try {
            this.wantToDateInfo.msg_id = model.optString("msg_id", "");
            this.wantToDateInfo.user_no = model.optString("user_no", "");
            this.wantToDateInfo.user_age = model.optString("user_age", "");
            this.wantToDateInfo.user_sex = model.optString("user_sex", "");
            this.wantToDateInfo.user_nickname = model.optString("user_nickname", "");
            this.wantToDateInfo.msg = model.optString("msg", "");
            this.wantToDateInfo.is_online = model.optInt("is_online", 0);
            this.wantToDateInfo.userPic_b = model.optString("userPic_b", "");
            this.wantToDateInfo.title = model.optString("title", "");
            this.wantToDateInfo.title2 = model.optString("title2", "");
            this.wantToDateInfo.vip = model.optInt("vip", 0);
            this.wantToDateInfo.budget = model.optString("budget", "");
            this.wantToDateInfo.budget_type = model.optString("budget_type", "");
            this.wantToDateInfo.area = model.optString("area", "");
            this.wantToDateInfo.area_c = model.optString("area_c", "");
            this.wantToDateInfo.appt_type = model.optString("appt_type", "");
            this.wantToDateInfo.type = model.optString("type", "");
            this.wantToDateInfo.appt_time = model.optString("appt_time", "");
            this.wantToDateInfo.time = model.optString("time", "");
            this.wantToDateInfo.appt_pay = model.optString("appt_pay", "");
            this.wantToDateInfo.pay = model.optString("pay", "");
            this.wantToDateInfo.people = model.optString("people", "0");
            this.wantToDateInfo.ts = model.optString("ts", "");
            this.wantToDateInfo.apply_flag = model.optString("apply_flag", "");
            this.wantToDateInfo.apply_can = model.optString("apply_can", "");
            this.wantToDateInfo.relation = model.optString("relation", "");
            this.wantToDateInfo.interest_relation = model.optString("interest_relation", "");
            this.wantToDateInfo.distance = model.optString("distance", "");
        } catch (Exception e) {
            activity.onError(String.valueOf(model), e);
        }
    }

    public void loadProfile() {
        // Drops repeat calls while a load is in flight. The flag is cleared by any handler
        // message, including the save reply.
        if (loading) {
            return;
        }
        loading = true;
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt3/user?", handler, 1, -1)
                .putString("fno", friendNo)
                .useGet()
                .start();
    }

    /**
     * Handler() with no looper binds to the thread that constructs this object, so the loader must
     * be created on a thread with a Looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loading = false;
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject res = new JSONObject(msg.getData().getString("result"));
                        if (res.optInt("s") == 1) {
                            nickname = res.optString("nick");
                            birthday = res.optString("birth", "");
                            age = res.optString("age");
                            gender = res.optString("gender");
                            distance = res.optString("distance");
                            lastLoginTs = res.optString("user_last_login_ts");
                            online = res.optInt("is_online") == 1;
                            moodPost = res.optInt("moodpost", 0);
                            moodPostMsg = res.optString("moodpost_msg");
                            moodPostPhoto = res.optString("moodpost_photo_b");
                            moodPostPhotos = res.optJSONArray("moodpostPIC");
                            // The format is "<height>cm (<iheight>)". submitProfileEdit cuts at
                            // the first "c", so this layout must stay in sync with it.
                            height = res.optString("height") + "cm (" + res.optString("iheight") + ")";
                            // The weight follows the same rule, cut at the first "k" on submit.
                            weight = res.optString("weight") + "kg (" + res.optString("iweight") + "lbs)";
                            location = res.optString("city_c") + res.optString("zone_c");
                            city = res.optString("city");
                            zone = res.optString("zone");
                            blood = res.optString("blood");
                            astro = res.optString("astro");
                            jobCode = res.optString("job_c");
                            // jobCode is the shown "job_c"; jobLabel is the code in "job", which
                            // submitProfileEdit sends back as "job".
                            jobLabel = res.optString("job");
                            raceCode = res.optString("race_c");
                            race = res.optString("race");
                            relationshipDetail = res.optString("relationshipdetail");
                            relationships = res.optJSONArray("relationship");
                            relationshipLabels = res.optJSONArray("relationship_c");
                            brief = res.optString("brief", "");
                            friend = res.optInt("is_friend") != 0;
                            if (!res.isNull("album")) {
                                JSONObject album = res.optJSONObject("album");
                                // optJSONObject returns null when "album" is not an object, and
                                // this line would then throw. The catch reports it and calls
                                // initData.
                                if (!album.isNull("photos")) {
                                    albumPhotoCount = album.optInt("photos");
                                }
                            }
                            // Photos from repeated loads append onto the existing lists and are
                            // never cleared, so a second load doubles them.
                            if (albumPhotoCount > 0 && !res.isNull("album_photos")) {
                                JSONObject albumPhotos = res.optJSONObject("album_photos");
                                // oPath is prefixed to each name. Example: "/a/" plus "p1.jpg"
                                // becomes "/a/p1.jpg".
                                JSONArray photos = albumPhotos.optJSONArray("photo");
                                String oPath = albumPhotos.optString("oPath");
                                for (int i = 0; i < photos.length(); i++) {
                                    ProfileLoader.this.albumPhotos.add(oPath + photos.optString(i));
                                }
                            }

                            JSONArray photos = res.optJSONArray("photo");
                            // A missing "photo" array throws NullPointerException here. The fields
                            // filled before that keep their new values.
                            for (int i = 0; i < photos.length(); i++) {
                                // Keep the signed-in user's own main photo in the session up to date
                                if (i == 0 && friendNo.equals(UserSession.getInstance().getMemberId())) {
                                    UserSession.getInstance().setPhotoUrl(photos.optString(i));
                                }
                                ProfileLoader.this.photos.add(photos.optString(i));
                            }

                            JSONArray photoIcons = res.optJSONArray("photo_i");
                            for (int i = 0; i < photoIcons.length(); i++) {
                                ProfileLoader.this.photoIcons.add(photoIcons.optString(i));
                            }
                            ProfileLoader.this.interested = res.optInt("interested");
                            ProfileLoader.this.vip = res.optInt("vip");
                            ProfileLoader.this.wantToDate = res.optInt("want_to_date", 0);
                            if (wantToDate == 1) {
                                // The server key read here is "want_to_data", while the flag key
                                // is "want_to_date".
                                fillWantToDate(res.optJSONObject("want_to_data"));
                            }
                            picUpload = res.optInt("pic_upload", 0);
                            anchor = res.optJSONObject("anchor");
                            photoAuditStatement = res.optString("PhotoAuditStatement", "");
                            if (res.has("tree")) {
                                String treeJson = res.optString("tree");
                                profileTree = new Gson().fromJson(treeJson, LiveProfileTreeEntity.class);
                            }
                        }
                        // Called for any parsed reply, even when "s" is not 1, so the views show
                        // the defaults.
                        activity.initViews();
                    } catch (Exception e) {
                        activity.onError(msg.getData().getString("result"), e);
                        activity.initData();
                    }
                    break;
                case 2:
                    try {
                        JSONObject res = new JSONObject(msg.getData().getString("result"));
                        if (res.optInt("s") == 1) {
                            // A failed save (s != 1) leaves the screen open and reports nothing.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    } catch (Exception e) {
                        activity.onError(msg.getData().getString("result"), e);
                        break;
                    }
                    break;
                case -2:
                case -1:
                    // 403 is routed to the other-profile screen only. Other activities drop a 403
                    // without a callback.
                    switch (msg.getData().getInt("http_status")) {
                        case 403:
                            if (activity instanceof ProfileOtherActivity) {
                                ((ProfileOtherActivity) activity).onAccessDenied();
                            }
                            break;
                        default:
                            activity.onNetworkError(msg.getData().getInt("http_status"));
                            break;
                    }
                    break;
            }
        }
    };

    public void submitProfileEdit() {
        int relationship = 0;
        try {
            // Relationship flags are summed. Example: [1, 4] gives 5, and a null array is caught
            // and reported, leaving 0 so far.
            for (int i = 0; i < relationships.length(); i++) {
                relationship += relationships.getInt(i);
            }
        } catch (Exception e) {
            activity.onError(String.valueOf(relationships), e);
        }
        // The order of these labels sets the flag values. Option i maps to 2^i, so inserting a
        // label shifts every code after it.
        String[] interests = {
                activity.getString(R.string.ipartapp_string00000064),
                activity.getString(R.string.ipartapp_string00000065),
                activity.getString(R.string.ipartapp_string00000066),
                activity.getString(R.string.ipartapp_string00000067),
                activity.getString(R.string.ipartapp_string00000068),
                activity.getString(R.string.ipartapp_string00000069),
                activity.getString(R.string.ipartapp_string00000070),
                activity.getString(R.string.ipartapp_string00000071),
                activity.getString(R.string.ipartapp_string00000072),
                activity.getString(R.string.ipartapp_string00000073)
        };
        // Bit flag of the matching option; the last bit when nothing matches
        int uMarriage = 512;
        for (int i = 0; i < interests.length; i++) {
            if (interests[i].equals(relationshipDetail)) {
                // Example: a match at index 3 gives 8. 512 is 2^9, the same as the last label.
                uMarriage = (int) Math.pow(2, i);
                break;
            }
        }
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/drive/task/task_me.php?", handler, 2, -2)
                .putString("nick", nickname)
                .putString("brief", brief)
                .putString("birth", birthday.replaceAll("-", ""))
                .putString("blood", blood)
                .putString("height", height.indexOf("c") < 0 ? height : height.substring(0, height.indexOf("c")))
                .putString("weight", weight.indexOf("k") < 0 ? weight : weight.substring(0, weight.indexOf("k")))
                .putString("zone", zone)
                .putString("city", city)
                .putString("race", race)
                .putString("job", jobLabel)
                .putInt("uMarriage", uMarriage)
                .putInt("relationship", relationship)
                .usePost().start();
    }
}
