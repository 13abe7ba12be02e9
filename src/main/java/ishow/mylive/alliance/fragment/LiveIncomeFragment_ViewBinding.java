package ishow.mylive.alliance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the fragment's bound fields from the inflated layout. Every lookup is required, so a
 * missing id or the wrong type fails when binding.
 */
public class LiveIncomeFragment_ViewBinding implements Unbinder {
  private LiveIncomeFragment target;

  @UiThread
  public LiveIncomeFragment_ViewBinding(LiveIncomeFragment target, View source) {
    this.target = target;

    target.div_income_month = Utils.findRequiredView(source, R.id.div_income_month, "field 'div_income_month'");
    target.tv_income_month = Utils.findRequiredViewAsType(source, R.id.tv_income_month, "field 'tv_income_month'", TextView.class);
    target.iv_guild_download = Utils.findRequiredViewAsType(source, R.id.iv_guild_download, "field 'iv_guild_download'", ImageView.class);
    target.tv_weblink = Utils.findRequiredView(source, R.id.tv_weblink, "field 'tv_weblink'");
    target.tv_weblink2 = Utils.findRequiredView(source, R.id.tv_weblink2, "field 'tv_weblink2'");
    target.tv_anchor_money = Utils.findRequiredViewAsType(source, R.id.tv_anchor_money, "field 'tv_anchor_money'", TextView.class);
    target.tv_guild_money = Utils.findRequiredViewAsType(source, R.id.tv_guild_money, "field 'tv_guild_money'", TextView.class);
    target.div_guild_income_startdate = Utils.findRequiredView(source, R.id.div_guild_income_startdate, "field 'div_guild_income_startdate'");
    target.tv_guild_income_startdate = Utils.findRequiredViewAsType(source, R.id.tv_guild_income_startdate, "field 'tv_guild_income_startdate'", TextView.class);
    target.div_guild_income_enddate = Utils.findRequiredView(source, R.id.div_guild_income_enddate, "field 'div_guild_income_enddate'");
    target.tv_guild_income_enddate = Utils.findRequiredViewAsType(source, R.id.tv_guild_income_enddate, "field 'tv_guild_income_enddate'", TextView.class);
    target.tv_target_help = Utils.findRequiredViewAsType(source, R.id.tv_target_help, "field 'tv_target_help'", TextView.class);
    target.div_days_income = Utils.findRequiredViewAsType(source, R.id.div_days_income, "field 'div_days_income'", LinearLayout.class);
    target.tv_target_msg = Utils.findRequiredViewAsType(source, R.id.tv_target_msg, "field 'tv_target_msg'", TextView.class);
    target.div_anchor_date = Utils.findRequiredView(source, R.id.div_anchor_date, "field 'div_anchor_date'");
    target.tv_anchor_date = Utils.findRequiredViewAsType(source, R.id.tv_anchor_date, "field 'tv_anchor_date'", TextView.class);
    target.div_anchor_income = Utils.findRequiredViewAsType(source, R.id.div_anchor_income, "field 'div_anchor_income'", LinearLayout.class);
  }

  /**
   * unbind is one-shot. Target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LiveIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment no longer holds the views. Any code that touches
    // them after this point gets a null.
    target.div_income_month = null;
    target.tv_income_month = null;
    target.iv_guild_download = null;
    target.tv_weblink = null;
    target.tv_weblink2 = null;
    target.tv_anchor_money = null;
    target.tv_guild_money = null;
    target.div_guild_income_startdate = null;
    target.tv_guild_income_startdate = null;
    target.div_guild_income_enddate = null;
    target.tv_guild_income_enddate = null;
    target.tv_target_help = null;
    target.div_days_income = null;
    target.tv_target_msg = null;
    target.div_anchor_date = null;
    target.tv_anchor_date = null;
    target.div_anchor_income = null;
  }
}
