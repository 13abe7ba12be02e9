/*
 * Binds one date's fields, tags and apply button into an existing view. bind can run again at any
 * time and clears the tags before rebuilding them. A tap on the apply button disables it and posts
 * add_apply.php. On acceptance the handler updates apply_flag, apply_can and people on the same
 * DateObject and calls bind, which leaves the button disabled. Refusals and errors re-enable the
 * button.
 */
package v4.main.Dating;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privofen.android.R;
import com.privofen.function.StringParser;

import org.json.JSONObject;

import app.config.ServerUrls;
import app.dating.ConfigHolder;
import app.helper.CommonUtils;
import app.thread.HttpRequest;

/**
 * The text part of one date on DateDetailActivity: name and age, the member's info line, the
 * category, time, payment, area and budget tags (labels and icons of ConfigHolder), the message,
 * the number of applicants, when it was posted, and the button that applies to the date
 * (want_to_date/add_apply.php).
 */
public class DateDetailHolder {
    static final int WHAT_APPLY = 1;
    /**
     * Failure code for the apply request; the handler has no branch for it and falls through to
     * the generic error toast.
     */
    static final int WHAT_ERROR = -1;

    private final Context context;
    private final View view;
    private final DateObject date;

    /**
     * Runs on the main looper, so it may touch the view directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Button btn = (Button) view.findViewById(R.id.btn);
            try {
                if (msg.what == WHAT_APPLY) {
                    JSONObject json = new JSONObject(msg.getData().getString("result"));
                    // Marks the date as applied on the shared DateObject, so bind disables the
                    // button and any later rebind of the same object keeps it off.
                    if (json.optInt("s") == 1) {
                        date.apply_flag = "1";
                        date.apply_can = "0";
                        // The server counts the new applicant.
                        if (!json.isNull("people")) date.people = json.optString("people");
                        bind();
                    } else {
                        btn.setEnabled(true);
                    }
                    // Any sysDesc is shown whether the application was accepted or refused, and
                    // the return skips the generic error toast.
                    if (!"".equals(json.optString("sysDesc"))) CommonUtils.showToast(context, json.optString("sysDesc"));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on WHAT_ERROR or a malformed answer: the button comes back and the generic
            // error text is shown.
            btn.setEnabled(true);
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001139));
        }
    };

    public DateDetailHolder(Context context, View view, DateObject date) {
        this.context = context;
        this.view = view;
        this.date = date;
        // Makes sure the tag labels and icons exist before bind reads them.
        if (ConfigHolder.getInstance() == null) ConfigHolder.initialize(context);
    }

    public void bind() {
        ConfigHolder config = ConfigHolder.getInstance();
        ((TextView) view.findViewById(R.id.tv_name_age)).setText(date.user_nickname + ", " + date.user_age);
        ((TextView) view.findViewById(R.id.tv_info)).setText(date.title);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(date.msg);
        ((TextView) view.findViewById(R.id.tv_member)).setText(date.people);
        ((TextView) view.findViewById(R.id.tv_timestamp)).setText(date.ts == null || "".equals(date.ts)
                ? "" : StringParser.TimeFormat(context, Long.parseLong(date.ts + "000")));

        LinearLayout ll_tag = (LinearLayout) view.findViewById(R.id.ll_tag);
        // Cleared first so a rebind after applying does not duplicate the tags.
        ll_tag.removeAllViews();
        // type, time and pay are 1-based; a value outside the lists adds no tag.
        addTag(ll_tag, config.categoryLabels, config.categoryIcons, date.type);
        addTag(ll_tag, config.timeLabels, config.timeIcons, date.time);
        addTag(ll_tag, config.payLabels, config.payIcons, date.pay);
        // Area and budget tags have no icon (resource 0).
        if (date.area_c != null && !"".equals(date.area_c)) ll_tag.addView(tag(date.area_c, 0));
        // A budget of "0", which female posters always send, adds no budget tag.
        if (date.budget != null && !"".equals(date.budget) && !"0".equals(date.budget)) {
            ll_tag.addView(tag(context.getString(R.string.ipartapp_string00001650) + date.budget_type + " " + date.budget, 0));
        }

        Button btn = (Button) view.findViewById(R.id.btn);
        // Applied already (apply_flag "1"): the button stays off.
        if ("1".equals(date.apply_flag)) {
            btn.setEnabled(false);
        } else {
            // apply_can "0": the server does not take an application from this member.
            btn.setEnabled(!"0".equals(date.apply_can));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once so repeated taps cannot send several applications before
                    // the answer arrives.
                    v.setEnabled(false);
                    apply();
                }
            });
        }
    }

    void apply() {
        // Posts the date's msg_id with the member's token; the answer reaches the handler as
        // WHAT_APPLY.
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/want_to_date/add_apply.php?", handler, WHAT_APPLY, WHAT_ERROR)
                .addParam("mid", date.msg_id).usePost().prepareWithToken().send();
    }

    /**
     * Maps a 1-based server value to its label, so "2" becomes labels[1]. Text that is not a
     * number, or out of range, adds nothing. An index past the icon array gets no icon.
     */
    private void addTag(LinearLayout ll_tag, String[] labels, int[] icons, String value) {
        int index;
        try {
            index = Integer.parseInt(value) - 1;
        } catch (Exception e) {
            return;
        }
        if (index < 0 || index >= labels.length) return;
        ll_tag.addView(tag(labels[index], index < icons.length ? icons[index] : 0));
    }

    private TextView tag(String text, int icon) {
        TextView t = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8 dp converted to pixels, applied only on the left and top so the tags space out within
        // the row.
        int margin = Math.round(8 * context.getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, 0, 0);
        t.setLayoutParams(lp);
        t.setText(text);
        t.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        t.setBackgroundResource(R.drawable.v4_date_info_backline);
        t.setTextColor(ContextCompat.getColor(context, R.color.v4_black_1));
        return t;
    }
}
