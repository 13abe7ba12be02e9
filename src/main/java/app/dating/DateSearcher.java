package app.dating;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import app.base3.BaseData;
import app.base3.BaseFragment;
import app.config.ServerUrls;
import app.thread.HttpRequest;
import com.privofen.android.manager.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.Dating.DateObject;

/**
 * search() loads the first page and loadMore() follows the next-page URL kept in title. Each page
 * is appended to dates, and results go to callback when set, otherwise to activity.
 */
public class DateSearcher extends BaseData {
    public ArrayList dates;
    private BaseFragment callback;
    public int canPost;
    public int canPostTs;
    private SharedPreferences prefs;
    public int selectedPage;
    private String searchUrl;
    public int hasOnlinePost;
    private IpairActivity activity;
    private Handler responseHandler;

    public DateSearcher(BaseFragment callback) {
        this.dates = new ArrayList();
        this.canPostTs = -1;
        this.canPost = 0;
        this.hasOnlinePost = 0;
        this.selectedPage = -1;
        // A Handler made with no Looper binds to the constructing thread's Looper, so this
        // constructor must run on a thread that has one.
        this.responseHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // what -1 is a failed request. The HTTP status is passed on and initData is
                    // called.
                    case -1:
                        if (DateSearcher.this.callback == null) {
                            DateSearcher.this.activity.onNetworkError(msg.getData().getInt("http_status"));
                            DateSearcher.this.activity.initData();
                        } else {
                            DateSearcher.this.callback.onNetworkError(msg.getData().getInt("http_status"));
                            DateSearcher.this.callback.initData();
                        }
                        checked = false;
                        break;
                    case 1:
                        try {
                            JSONObject json = new JSONObject(msg.getData().getString("result"));
                            // s == 1 appends results and refreshes views, and s == 0 only
                            // refreshes views. Any other status, or any exception while parsing,
                            // calls initData instead.
                            if (json.getInt("s") == 1) {
                                if (!json.isNull("data")) {
                                    JSONArray dateArray = json.getJSONArray("data");
                                    for (int i = 0,size = dateArray.length(); i < size; i += 1) {
                                        // parseDate returns null for a bad entry, which is skipped
                                        // so the rest of the page still loads.
                                        final DateObject date = DateSearcher.this.parseDate(null, dateArray.getJSONObject(i));
                                        if (date != null) {
                                            DateSearcher.this.dates.add(date);
                                        }
                                    }
                                }
                                // Stays -1 when missing or empty. A non-numeric value throws into
                                // the catch below, after dates has already been appended to.
                                if (!json.isNull("can_post_ts") && !json.optString("can_post_ts").equals("")) {
                                    DateSearcher.this.canPostTs = Integer.parseInt(json.optString("can_post_ts"));
                                }
                                if (!json.isNull("can_post")) {
                                    DateSearcher.this.canPost = json.getInt("can_post");
                                }
                                if (!json.isNull("has_online_post")) {
                                    DateSearcher.this.hasOnlinePost = json.getInt("has_online_post");
                                }
                                // An empty title stops paging, since loadMore only sends when it
                                // is non-empty.
                                if (!json.isNull("nxtUri")) {
                                    title = json.optString("nxtUri");
                                } else {
                                    title = "";
                                }
                                if (DateSearcher.this.callback == null) {
                                    DateSearcher.this.activity.initViews();
                                } else {
                                    DateSearcher.this.callback.initViews();
                                }
                            } else if (json.getInt("s") == 0) {
                                if (DateSearcher.this.callback == null) {
                                    DateSearcher.this.activity.initViews();
                                } else {
                                    DateSearcher.this.callback.initViews();
                                }
                            } else if (DateSearcher.this.callback == null) {
                                DateSearcher.this.activity.initData();
                            } else {
                                DateSearcher.this.callback.initData();
                            }
                        } catch (Exception e) {
                            if (DateSearcher.this.callback == null) {
                                DateSearcher.this.activity.initData();
                            } else {
                                DateSearcher.this.callback.initData();
                            }
                        }
                        // Reached only for what == 1. Clearing checked lets loadMore send again.
                        checked = false;
                }
            }
        };
        this.callback = callback;
        this.prefs = callback.getActivity().getSharedPreferences("SEARCHER_SETTING", Context.MODE_PRIVATE);
        this.searchUrl = ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/dating/indexV4.php?";
        // Built once from the callback's context if no instance exists yet.
        if (ConfigHolder.getInstance() == null) {
            ConfigHolder.initialize(callback.getContext());
        }
    }

    /**
     * Missing keys read by optString become "". is_online and vip use getInt, so a missing or
     * non-numeric value reports an error and returns null.
     */
    private DateObject parseDate(DateObject date, JSONObject json) {
        try {
            if (date == null) {
                date = new DateObject();
            }
            date.msg_id = json.optString("msg_id");
            date.user_no = json.optString("user_no");
            date.user_age = json.optString("age");
            date.user_sex = json.optString("user_sex");
            date.user_nickname = json.optString("user_nickname");
            date.msg = json.optString("msg");
            date.is_online = json.getInt("is_online");
            date.userPic_b = json.optString("userPic_b");
            date.title = json.optString("title");
            date.title2 = json.optString("title2");
            date.vip = json.getInt("vip");
            date.budget = json.optString("budget");
            date.budget_type = json.optString("budget_type");
            date.area = json.optString("area");
            date.area_c = json.optString("area_c");
            date.appt_type = json.optString("appt_type");
            date.type = json.optString("type");
            date.appt_time = json.optString("appt_time");
            date.time = json.optString("time");
            date.appt_pay = json.optString("appt_pay");
            date.pay = json.optString("pay");
            date.people = json.optString("people");
            date.ts = json.optString("ts");
            date.apply_flag = json.optString("apply_flag");
            date.apply_can = json.optString("apply_can");
            date.relation = json.optString("relation");
            date.interest_relation = json.optString("interest_relation");
            date.distance = json.optString("distance");
            return date;
        } catch (Exception e) {
            if (callback == null) {
                activity.onError(json.toString(), e);
                return null;
            }
            callback.onError(json.toString(), e);
            return null;
        }
    }

    public void loadMore() {
        // checked blocks a second page request while one is pending.
        if (checked) {
            return;
        }
        final String   s = title;
        if (s != null && !"".equals(s)) {
            checked = true;
            new HttpRequest(s, responseHandler, 1, -1).prepare().send();
        }
    }

    public void search() {
        final HttpRequest searchRequest = new HttpRequest(searchUrl, responseHandler, 1, -1);
        searchRequest.setString("type", "Public");
        searchRequest.setString("sort", "");
        // With no stored GENDER the default is the negation of hasGender(). True sends "F", false
        // sends "M".
        searchRequest.setString("gender", prefs.getBoolean("GENDER", !UserSession.getInstance().hasGender()) ? "F" : "M");
        searchRequest.setString("country", prefs.getString("STRING_COUNTRY_ID", "1"));
        // -1 means unset, and the age parameter is then left out.
        final int ageMin = prefs.getInt("AGE_MIN", -1);
        final int ageMax = prefs.getInt("AGE_MAX", -1);
        if (ageMin > -1) {
            searchRequest.setInt("age_s", ageMin);
        }
        if (ageMax > -1) {
            // A stored maximum of 65 is widened to 99, so 30–65 is requested as 30–99.
            searchRequest.setInt("age_e", ageMax == 65 ? 99 : ageMax);
        }
        try {
            // City ids are joined with commas and the trailing one dropped, e.g. ids 3 and 7 give
            // "3,7". Bad JSON or a non-object entry is reported and the request still goes out
            // without area.
            final JSONArray choicedDateCities = new JSONArray(prefs.getString("JSONARRAY_DATE_CITY_CHOICED", "[]"));
            String areaString = "";
            for (int i = 0, size = choicedDateCities.length(); i < size; i += 1) {
                areaString += choicedDateCities.optJSONObject(i).optString("id") + ",";
            }
            if (!"".equals(areaString)) {
                searchRequest.setString("area", areaString.substring(0, areaString.length() - 1));
            }
        } catch (Exception e) {
            if (callback == null) {
                activity.onError("", e);
            } else {
                callback.onError("", e);
            }
        }
        // Stored list positions, each 0 when never set.
        searchRequest.setInt("ty", prefs.getInt("DATE_TYPE_POSITION", 0));
        searchRequest.setInt("ti", prefs.getInt("DATE_TIME_POSITION", 0));
        searchRequest.setInt("pa", prefs.getInt("DATE_PAY_POSITION", 0));
        searchRequest.prepare().send();
    }
}
