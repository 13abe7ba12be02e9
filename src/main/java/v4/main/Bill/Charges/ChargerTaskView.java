package v4.main.Bill.Charges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

/**
 * One row of the task list: labels get a fixed prefix plus the caller's value, and showDone or
 * showFailed colours the whole row.
 */
public class ChargerTaskView {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_interest)
    TextView tv_interest;
    @BindView(R.id.iv_success)
    ImageView iv_success;
    @BindView(R.id.ll)
    LinearLayout ll;

    View rootView;
    Context context;

    public ChargerTaskView(Context context) {
        this.context = context;
        // Inflated with no parent, so layout params from the root tag are dropped until the caller
        // adds getView() to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.v4_bill_charger_task_view, null);
        // Binding must follow inflation; every bound field is null before this line.
        ButterKnife.bind(this, rootView);
    }

    public View getView() {
        return rootView;
    }


    /**
     * Only ever makes the mark visible; nothing here hides it again, so a reused row keeps its
     * last state.
     */
    public void showFailed(){
        iv_success.setVisibility(View.VISIBLE);
        iv_success.setImageResource(R.drawable.v4_pol_mission_fail);
        ll.setBackgroundResource(R.color.v4_red_a30_1);
    }

    public void setInterest(String t) {
        // The value is appended straight after the resource text, so any separator has to live in
        // the string or in t.
        tv_interest.setText(context.getString(R.string.ipartapp_string00001269)+t);
    }

    public void setLogin(String t) {
        tv_login.setText(context.getString(R.string.ipartapp_string00000220)+t);
    }
    public void setMessage(String t) {
        tv_message.setText(context.getString(R.string.ipartapp_string00001868)+t);
    }

    // Puts the small "done" mark at the end of the given label.
    public void markPhotoDone(TextView tv) {
        // Only the end drawable is set; any start, top or bottom drawable on the label is cleared
        // to 0.
        tv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.v4_pol_mission_done_s,0);
    }
    public void setOpen(String t) {
        tv_open.setText(context.getString(R.string.ipartapp_string00001866)+t);
    }

    public void setPhoto(String t) {
        tv_photo.setText(context.getString(R.string.ipartapp_string00001867)+t);
    }

    public void showDone() {
        iv_success.setVisibility(View.VISIBLE);
        iv_success.setImageResource(R.drawable.v4_pol_mission_done);
        ll.setBackgroundResource(R.color.v4_green_a30_1);
    }

    public void setTime(String t) {
        tv_time.setText(t);
    }

}
