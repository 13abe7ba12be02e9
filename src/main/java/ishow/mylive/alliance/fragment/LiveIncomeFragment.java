package ishow.mylive.alliance.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.live.ServerPaths;
import app.config.ServerUrls;
import app.thread.HttpRequest;
import app.helper.CommonUtils;
import app.helper.DateFormats;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;

import ishow.mylive.alliance.model.GuildModel;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import property.InfoActivity;

/**
 * Shows three panels of income: monthly totals, guild income per day over a chosen range, and
 * anchor income for one day. Each request goes through the shared handler, keyed by a message
 * code.
 */
public class LiveIncomeFragment extends Fragment {


    private Context hostContext;
    @BindView(R.id.div_income_month)
    View div_income_month;
    @BindView(R.id.tv_income_month)
    TextView tv_income_month;

    @BindView(R.id.iv_guild_download)
    ImageView iv_guild_download;
    @BindView(R.id.tv_weblink)
    View tv_weblink;
    @BindView(R.id.tv_weblink2)
    View tv_weblink2;

    @BindView(R.id.tv_anchor_money)
    TextView tv_anchor_money;
    @BindView(R.id.tv_guild_money)
    TextView tv_guild_money;

    @BindView(R.id.div_guild_income_startdate)
    View div_guild_income_startdate;
    @BindView(R.id.tv_guild_income_startdate)
    TextView tv_guild_income_startdate;

    @BindView(R.id.div_guild_income_enddate)
    View div_guild_income_enddate;
    @BindView(R.id.tv_guild_income_enddate)
    TextView tv_guild_income_enddate;

    @BindView(R.id.tv_target_help)
    TextView tv_target_help;

    @BindView(R.id.div_days_income)
    LinearLayout div_days_income;
    @BindView(R.id.tv_target_msg)
    TextView tv_target_msg;

    @BindView(R.id.div_anchor_date)
    View div_anchor_date;
    @BindView(R.id.tv_anchor_date)
    TextView tv_anchor_date;
    @BindView(R.id.div_anchor_income)
    LinearLayout div_anchor_income;

    private String[] months;

    /**
     * startTs and endTs are epoch millis picked in the guild range dialogs. rangeEnd stays 0 until
     * a start date has been picked, and the end-date picker stays locked until then.
     */
    private long startTs = 0;
    private long endTs = 0;
    private long rangeEnd = 0;

    private GuildModel guild;

    private void setupViews() {
        // The "guild" argument is required. If it is missing, guild is null and reading
        // backstage_url below throws.
        guild = (GuildModel) getArguments().getSerializable("guild");

        tv_target_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the fragment is hosted by an Activity. The help page is
                // requested in the device locale.
                InfoActivity.launch((Activity) hostContext, ServerPaths.baseHost + ServerPaths.ishowHost +
                        "/api/apps/htdocs/ishow/guildTargetDesc.php?lang=" + DeviceInfo2.getLocale());
            }
        });

        div_income_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(hostContext);
                b.setItems(months, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int arg1) {
                        // The dialog items are the same strings as months, so the chosen label is
                        // also the month value sent to the server.
                        loadMonthIncome(months[arg1]);
                    }
                });
                b.show();
            }
        });

        div_guild_income_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                Integer y = c.get(Calendar.YEAR);
                Integer m = c.get(Calendar.MONTH);
                Integer d = c.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(hostContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, dayOfMonth);
                        startTs = c.getTimeInMillis();
                        String s = DateFormats.formatDate(hostContext, startTs);
                        tv_guild_income_startdate.setText(s);
                        // A new start date clears the old end date, because the allowed end range
                        // depends on the start.
                        tv_guild_income_enddate.setText("");
                        computeRangeEnd();
                    }
                }, y, m, d);
                Calendar minCalender = Calendar.getInstance();
                // The earliest choice is the first day of the month two months back. For example,
                // on 15 May the minimum is 1 March. This matches the three months in initMonths.
                minCalender.add(Calendar.MONTH, -2);
                minCalender.set(minCalender.get(Calendar.YEAR), minCalender.get(Calendar.MONTH), 1);
                datePickerDialog.getDatePicker().setMinDate(minCalender.getTimeInMillis());
                Calendar maxCalendar = Calendar.getInstance();
                datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        div_guild_income_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end date can only be picked after a start date has set rangeEnd. Otherwise a
                // toast is shown.
                if (rangeEnd > 0) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(startTs);
                    Integer y = c.get(Calendar.YEAR);
                    Integer m = c.get(Calendar.MONTH);
                    Integer d = c.get(Calendar.DAY_OF_MONTH);
                    final DatePickerDialog datePickerDialog = new DatePickerDialog(hostContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            Calendar c = Calendar.getInstance();
                            c.set(year, month, dayOfMonth);
                            endTs = c.getTimeInMillis();
                            String ss = DateFormats.formatDate(hostContext, startTs);
                            String es = DateFormats.formatDate(hostContext, endTs);
                            loadGuildIncome(ss, es);
                        }
                    }, y, m, d);
                    // The end picker is limited to the range from startTs to rangeEnd, so the
                    // request never spans more than computeRangeEnd allows.
                    datePickerDialog.getDatePicker().setMinDate(startTs);
                    datePickerDialog.getDatePicker().setMaxDate(rangeEnd);
                    datePickerDialog.show();
                } else {
                    CommonUtils.showToast(hostContext, hostContext.getString(R.string.ipartapp_string00003812));
                }
            }
        });


        div_anchor_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                Integer y = c.get(Calendar.YEAR);
                Integer m = c.get(Calendar.MONTH);
                Integer d = c.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(hostContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int d) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, month, d);
                        String s = DateFormats.formatDate(hostContext, c.getTimeInMillis());
                        loadAnchorIncome(s);
                    }
                }, y, m, d);
                // Same window as the guild start picker: from the first day of the month two
                // months back up to now.
                Calendar minCalender = Calendar.getInstance();
                minCalender.add(Calendar.MONTH, -2);
                minCalender.set(minCalender.get(Calendar.YEAR), minCalender.get(Calendar.MONTH), 1);
                datePickerDialog.getDatePicker().setMinDate(minCalender.getTimeInMillis());
                Calendar maxCalendar = Calendar.getInstance();
                datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        View.OnClickListener downloadClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(guild.backstage_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                hostContext.startActivity(intent);
            }
        };
        // An empty backstage_url hides all three links, so the click handler only runs when a URL
        // exists. A null URL would throw here.
        iv_guild_download.setVisibility(guild.backstage_url.length() > 0 ? View.VISIBLE : View.GONE);
        tv_weblink.setVisibility(guild.backstage_url.length() > 0 ? View.VISIBLE : View.GONE);
        tv_weblink2.setVisibility(guild.backstage_url.length() > 0 ? View.VISIBLE : View.GONE);
        iv_guild_download.setOnClickListener(downloadClick);
        tv_weblink.setOnClickListener(downloadClick);
        tv_weblink2.setOnClickListener(downloadClick);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for dialogs, toasts and string formatting. It is used only while the
        // fragment is attached.
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ishow_live_income_frag, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    private void requestTodayAnchorIncome() {
        Calendar c = Calendar.getInstance();
        String s = DateFormats.formatDate(hostContext, c.getTimeInMillis());
        loadAnchorIncome(s);
    }

    private void requestTodayGuildIncome() {
        Calendar c = Calendar.getInstance();
        String s = DateFormats.formatDate(hostContext, c.getTimeInMillis());
        loadGuildIncome(s, s);
    }

    // The end date may be at most 31 days after the start date and no later than the last day of this month
    private void computeRangeEnd() {

        // The last day of the current month is kept at the current time of day, not at midnight.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        long lastDayTs = c.getTimeInMillis();
        CommonUtils.logWithTag("alliance", "lastDayTs :" + lastDayTs);

        c.setTimeInMillis(startTs);
        // For example, a start on 20 March gives start plus 31 days = 20 April. If today is in
        // March, the month end of 31 March is earlier, so it wins.
        c.add(Calendar.DAY_OF_MONTH, 31);
        long ts = c.getTimeInMillis();
        CommonUtils.logWithTag("alliance", "ts :" + ts);

        // The earlier of the two limits becomes the end-date picker's maximum.
        if (lastDayTs > ts) {
            rangeEnd = ts;
        } else {
            rangeEnd = lastDayTs;
        }
    }

    /**
     * Holds the current month and the two before it, newest first. Index 0 is the default that
     * loads on start.
     */
    private void initMonths() {
        months = new String[3];
        Calendar c = Calendar.getInstance();
        months[0] = DateFormats.formatYearMonth(hostContext, c.getTimeInMillis());
        c.add(Calendar.MONTH, -1);
        months[1] = DateFormats.formatYearMonth(hostContext, c.getTimeInMillis());
        c.add(Calendar.MONTH, -1);
        months[2] = DateFormats.formatYearMonth(hostContext, c.getTimeInMillis());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // months must be filled before loadMonthIncome(months[0]) and before the month dialog uses
        // it.
        initMonths();
        loadMonthIncome(months[0]);
        requestTodayGuildIncome();
        requestTodayAnchorIncome();
        setupViews();
    }

    private void loadAnchorIncome(String date) {

        String uri = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.incomeList2Path;
        // The codes passed here pick the handler branch. Success code 3 is handled in case 3, and
        // the negative codes have no branch in this handler.
        HttpRequest builder = new HttpRequest(uri, handler, 3, -3);
        builder.addParam("dateS", date);
        // The token is the MD5 of the login token followed by the date, so it must change whenever
        // the date changes.
        builder.addParam("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + date));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        builder.setHeaders(headers);
        builder.addTag("dateS", date);
        builder.build().execute();
    }

    private void loadGuildIncome(String startDate, String endDate) {
        String uri = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.incomeList3Path;
        HttpRequest builder = new HttpRequest(uri, handler, 2, -2);
        builder.addParam("dateS", startDate);
        builder.addParam("dateE", endDate);
        // The order is end date then start date in the MD5 input. Swapping them would produce a
        // different token.
        builder.addParam("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + endDate + startDate));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        builder.setHeaders(headers);
        // The tags are returned in the message data, so the handler shows the range that was
        // actually requested.
        builder.addTag("dateE", endDate);
        builder.addTag("dateS", startDate);
        builder.build().execute();
    }

    private void loadMonthIncome(String date) {
        CommonUtils.logWithTag("alliance", "loadMonthIncome :" + date);
        String uri = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.incomeList1Path;
        HttpRequest builder = new HttpRequest(uri, handler, 1, -1);
        builder.addParam("dateS", date);
        builder.addParam("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + date));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        builder.setHeaders(headers);
        // The month tag lets the handler show the label that goes with the response.
        builder.addTag("month", date);
        builder.build().execute();
    }

    /**
     * This runs on the thread whose looper created the handler, so it can update views. Any JSON
     * or parse failure is only printed, and the screen is left unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // for income list
                    try {
                        String result = msg.getData().getString("result");
                        CommonUtils.logWithTag("alliance", "INCOME SUCCESS result :" + result);
                        JSONObject jo = new JSONObject(result);
                        // Views are only updated when s is 1. Other statuses are ignored without
                        // notice.
                        if (jo.has("s") && jo.getInt("s") == 1) {
                            String money = jo.getString("anchor_money");
                            String guild_money = jo.getString("guild_money");
                            tv_anchor_money.setText(money);
                            tv_guild_money.setText(guild_money);
                            String month = msg.getData().getString("month");
                            tv_income_month.setText(month);
                            //get target flag
                            if (!jo.isNull("reached")) {
                                int flag = jo.optInt("reached");
                                tv_target_msg.setText(flag==1?R.string.ipartapp_string00003829:R.string.ipartapp_string00003830 );

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: // for guild income by day

                    try {
                        String result = msg.getData().getString("result");
                        CommonUtils.logWithTag("alliance", "INCOMELIST3 SUCCESS result :" + result);
                        JSONObject jo = new JSONObject(result);
                        if (jo.has("s") && jo.getInt("s") == 1) {
                            JSONArray list = jo.getJSONArray("data");
                            String dateE = msg.getData().getString("dateE");
                            String dateS = msg.getData().getString("dateS");
                            tv_guild_income_startdate.setText(dateS);
                            tv_guild_income_enddate.setText(dateE);
                            populateDayList(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3: // for anchor income
                    try {
                        String result = msg.getData().getString("result");
                        CommonUtils.logWithTag("alliance", "INCOMELIST3 SUCCESS result :" + result);
                        JSONObject jo = new JSONObject(result);
                        // Case 3 shows the server's sysDesc toast whatever the status is, before
                        // checking s.
                        if (!jo.isNull("sysDesc")) {
                            CommonUtils.showToast(hostContext, jo.getString("sysDesc"));
                        }
                        if (jo.has("s") && jo.getInt("s") == 1) {
                            JSONArray list = jo.getJSONArray("data");
                            String dateS = msg.getData().getString("dateS");
                            tv_anchor_date.setText(dateS);
                            populateAnchorList(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

        }
    };

    private void populateAnchorList(JSONArray list) {
        // Old rows are cleared first, so every response replaces the list rather than adding to
        // it.
        div_anchor_income.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(hostContext);
        for (int i = 0; i < list.length(); i++) {
            try {

                JSONObject jo = list.getJSONObject(i);
                String name = jo.getString("user_no");
                String realName = jo.getString("nickname");
                String income = jo.getString("anchor_money");
                String time = jo.getString("total_liveTS");

                View v = inflater.inflate(R.layout.ishow_live_anchor_income_item, null);
                TextView tv_user_no = v.findViewById(R.id.tv_user_no);
                TextView tv_anchor_name = v.findViewById(R.id.tv_anchor_name);
                TextView tv_live_time = v.findViewById(R.id.tv_live_time);
                TextView tv_guild_money = v.findViewById(R.id.tv_guild_money);
                tv_user_no.setText(name);
                tv_anchor_name.setText(realName);
                tv_guild_money.setText(income);
                tv_live_time.setText(time);
                // Rows alternate colors: even indexes are transparent and odd indexes are light
                // grey.
                v.setBackgroundColor(i % 2 == 0 ? Color.TRANSPARENT : Color.parseColor("#f7f7f7"));
                div_anchor_income.addView(v);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void populateDayList(JSONArray list) {
        div_days_income.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(hostContext);
        for (int i = 0; i < list.length(); i++) {
            try {

                JSONObject jo = list.getJSONObject(i);
                // The server sends ts in seconds, and it is converted to milliseconds for
                // formatting.
                long ts = jo.getLong("ts") * 1000;
                Integer anchors = jo.getInt("anchor_count");
                String guild_money = jo.getString("guild_money");
                CommonUtils.logWithTag("alliance", "INCOMELIST3 ts :" + ts);
                View v = inflater.inflate(R.layout.ishow_live_alliance_day_income_item, null);
                TextView date = v.findViewById(R.id.tv_guild_income_startdate_2);
                TextView anchorCountView = v.findViewById(R.id.tv_anchor_count);
                TextView tv = v.findViewById(R.id.tv_guild_money);
                // The item string's "%S" placeholder is replaced with the anchor count.
                anchorCountView.setText(hostContext.getString(R.string.ipartapp_string00003643).replaceAll("%S", anchors + ""));
                tv.setText(guild_money);
                date.setText(DateFormats.formatDate(hostContext, ts));
                v.setBackgroundColor(i % 2 == 0 ? Color.TRANSPARENT : Color.parseColor("#f7f7f7"));
                div_days_income.addView(v);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
