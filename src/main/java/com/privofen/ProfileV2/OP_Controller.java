package com.privofen.ProfileV2;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.privofen.android.MainActivity;
import com.privofen.config.AppConfig;
import com.privofen.db.iPartDB;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads another user's profile by first showing the cached userInfo row, then refreshing it from
 * the server and writing the result back to the cache.
 */
public class OP_Controller {

    OP_interface listener;
    MainActivity self;

    iPartDB info = null;

    int tno = 0;

    /**
     * Holds one slot so photo[0] can be shown from the cache before the server returns the full
     * list; it stays null if the cached img is empty.
     */
    public String[] photo = new String[1];
    public String albumCover =  null;
    public int albumSize = 0;

    public String nickname = "";
    public String age = "";
    public String gender = "F";
    public String distance = "";
    public String user_last_login_date = "";
    public int interested = 0;

    public boolean isOnline = false;

    // 心情
    public String moodpost_msg = "";
    public String moodpost_photo = "";

    // 個人資料
    public String height = "";
    public String weight = "";
    public String address = "";
    public String blood = "";
    public String astro = null;
    public String job = null;
    public String race = null;
    public String relation = null;
    public String relationship = "";
    public String aboutMe = null;

    //好加關係
    public boolean isFriend = false;

    /**
     * Time of the cached row's last write, used by save() to skip updating a row written within
     * the last minute.
     */
    public int local_update_ts = 0;
    /**
     * Set only when a cached row was found; save() then updates instead of inserting.
     */
    public boolean isInDB = false;

    // VIP
    public  int vip =0;

    public OP_Controller(MainActivity _self, OP_interface _listener) {
        listener = _listener;
        self = _self;
        info = iPartDB.getInstance(_self);

    }

    /**
     * The listener may get loadingFinish twice, once from the cache and once from the server, so
     * it must tolerate repeated calls.
     */
    public void loading(int tno) {
        RareFunction.debug("kai OP controller", "loading");

        this.tno = tno;

        // get local
        try {
            // The id is an int, so concatenating it cannot inject SQL text.
            String sql = "SELECT * FROM userInfo WHERE uno = " + tno;
            Cursor select = info.getWritableDatabase().rawQuery(sql, null);
            // Only the first matching row is read; a missing row leaves the defaults in place and
            // isInDB false.
            if (select != null && select.moveToNext()) {
                RareFunction.debug("kai OP controller", "while");
                nickname = select.getString(select.getColumnIndex("nickname"));
                age = select.getString(select.getColumnIndex("age"));
                gender = select.getString(select.getColumnIndex("gender"));
                distance = select.getString(select.getColumnIndex("distance"));
                user_last_login_date = select.getString(select.getColumnIndex("user_last_login_date"));

                moodpost_msg = select.getString(select.getColumnIndex("mutterMsg"));
                moodpost_photo = select.getString(select.getColumnIndex("mutterPhoto"));

                // 個人資料
                height = select.getString(select.getColumnIndex("height"));
                weight = select.getString(select.getColumnIndex("weight"));
                address = select.getString(select.getColumnIndex("address"));
                blood = select.getString(select.getColumnIndex("blood"));
                astro = select.getString(select.getColumnIndex("astro"));
                job = select.getString(select.getColumnIndex("job"));
                race = select.getString(select.getColumnIndex("race"));
                relation = select.getString(select.getColumnIndex("relationshipdetail"));
                relationship = select.getString(select.getColumnIndex("find"));
                aboutMe = select.getString(select.getColumnIndex("brief"));

                // Any nonzero value counts as a friend.
                isFriend = select.getInt(select.getColumnIndex("is_friend")) == 0 ? false : true;
                albumCover = select.getString(select.getColumnIndex("albumCover"));
                albumSize = select.getInt(select.getColumnIndex("albumPhotos"));

                interested = select.getInt(select.getColumnIndex("interested"));

                String tempStr = select.getString(select.getColumnIndex("img"));
                // An empty cached image keeps the previous photo[0] rather than storing an empty
                // path.
                if (!tempStr.equals("")) photo[0] = tempStr;
                local_update_ts = select.getInt(select.getColumnIndex("local_update_ts"));
                listener.loadingFinish();

                isInDB = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zero is treated as no user: no request is sent and the load reports failure.
        if (tno == 0) {
            listener.loadingFailure();
        } else {
            // The response is cached for 30000 ms, so reopening the same profile within 30 seconds
            // may reuse it.
            new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt3/user?", handler, 1, -1).set_paraData("fno", tno)
                    .setGet().SetCache(1, 30000L).start();
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //success
                    try {
                        RareFunction.debug("kai OP controller", "handler");
                        JSONObject _data = new JSONObject(msg.getData().getString("result"));
                        // When s is not 1 the fields keep their cached values, yet save() and
                        // loadingFinish still run below.
                        if (_data.getInt("s") == 1) {
                            nickname = _data.getString("nick"); // 暱稱
                            age = _data.getString("age"); // 年齡
                            gender = _data.getString("gender");
                            distance = _data.getString("distance"); // 距離
                            user_last_login_date = _data.getString("user_last_login_ts");
                            isOnline = _data.getInt("is_online") == 1;

                            // 心情
                            moodpost_msg = _data.getString("moodpost_msg");
                            moodpost_photo = _data.getString("moodpost_photo");

                            // 個人資料
                            height = _data.getString("height") + "cm (" + _data.getString("iheight") + ")";
                            weight = _data.getString("weight") + "kg (" + _data.getString("iweight") + "lbs)";
                            address = _data.getString("city_c") + _data.getString("zone_c");
                            blood = _data.getString("blood");
                            astro = _data.getString("astro");
                            job = _data.getString("job_c");
                            race = _data.getString("race_c");
                            relation = _data.getString("relationshipdetail");
                            JSONArray relationship_array = _data.getJSONArray("relationship_c");
                            int relationship_count = relationship_array.length();
                            relationship = "";
                            // Joins the items with commas and trims the trailing one, so ["a","b"]
                            // gives "a,b" and an empty array gives "".
                            for (int relationship_i = 0; relationship_i < relationship_count; relationship_i++) {
                                relationship = relationship + relationship_array.getString(relationship_i) + ",";
                            }
                            if (relationship.length() > 0) {
                                relationship = relationship.substring(0, relationship.length() - 1);
                            }
                            aboutMe = _data.getString("brief");

                            isFriend = _data.getInt("is_friend") == 0 ? false : true;
                            if (!_data.isNull("album")) {
                                JSONObject _album = _data.getJSONObject("album");
                                if (!_album.isNull("cover")) {
                                    // 相簿封面照
                                    albumCover = _album.getString("cover");
                                }

                                if (!_album.isNull("photos")) {
                                    // 相簿照片數
                                    albumSize = _album.getInt("photos");
                                }
                            }


                            // 大頭照
                            JSONArray _photo_array = _data.getJSONArray("photo");
                            int photo_count = _photo_array.length();

                            // Replaces the one-slot array with the server's list; an empty list
                            // leaves photo with no slot 0, and save() then stores an empty img.
                            photo = new String[photo_count];
                            for (int photo_i = 0; photo_i < photo_count; photo_i++) {
                                photo[photo_i] = _photo_array.getString(photo_i);
                            }

                            interested = _data.getInt("interested");
                            vip = _data.getInt("vip");
                        }

                        // save() runs on its own thread and reads these fields without locking, so
                        // it sees whatever values they hold when it runs.
                        save();
                        listener.loadingFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.loadingFailure();
                    }
                    break;
                case -1:
                    RareFunction.debug("Kai Http", "code:" + msg.getData().getInt("http_status"));
                    // Only 403, which closes the profile, and 999, which means no network, are
                    // handled; other statuses are ignored and the listener is not told.
                    switch (msg.getData().getInt("http_status")) {
                        case 403:
                            listener.closeProfile();
                            break;
                        case 999:
                            listener.noNetwork();
                            break;
                    }
                    break;
            }
        }
    };


    /**
     * Writes the current fields to userInfo on a background thread so the database work stays off
     * the UI thread.
     */
    private void save() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ContentValues value = new ContentValues();
                value.put("uno", tno);
                // The flno column is always written empty here.
                value.put("flno", "");
                value.put("nickname", nickname); // 暱稱
                value.put("age", age); // 年齡
                value.put("gender", gender);
                value.put("distance", distance); // 距離
                value.put("user_last_login_date", user_last_login_date);

                // 心情
                value.put("mutterMsg", moodpost_msg);
                value.put("mutterPhoto", moodpost_photo);

                // 個人資料
                value.put("height", height);
                value.put("weight", weight);
                value.put("address", address);
                value.put("blood", blood);
                value.put("astro", astro);
                value.put("job", job);
                value.put("race", race);
                value.put("relationshipdetail", relation);
                value.put("find", relationship);
                value.put("brief", aboutMe);

                value.put("is_friend", isFriend ? 1 : 0);
                value.put("albumCover", albumCover);
                value.put("albumPhotos", albumSize);
                value.put("img", photo.length > 0 ? photo[0] : "");

                // Stored in milliseconds, the same unit used for the 60000 ms comparison below.
                value.put("local_update_ts", System.currentTimeMillis());
                value.put("interested", interested);

                try {
                    // An existing row is updated only if it was last written more than a minute
                    // ago, so repeated quick loads do not rewrite it.
                    if (!isInDB) info.getWritableDatabase().insert("userInfo", null, value);
                    else if (local_update_ts + 60000 < System.currentTimeMillis())
                        info.getWritableDatabase().update("userInfo", value, "uno=?", new String[]{Integer.toString(tno)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
