/*
 * Shows the wallet figures and routes each tap to the matching screen or presenter action.
 * onCreate binds the views, wires five click targets, builds the ProfitPresenter and asks it to
 * load. The presenter later calls initViews, which copies its public fields into the views. The
 * apply buttons pass a snapshot of those fields to ApplyActivity, and a RESULT_OK from there
 * triggers a fresh load, so the shown figures follow the application.
 */
package property;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import app.navigation.ActivityNavigator;
import property.apply.ApplyActivity;
import property.detail.PointDetailActivity;
import v4.android.IpairActivity;

/**
 * The wallet: points received, income and its currency, turning income into ipoint, buying
 * ipoint, the detail lists and the two ways to cash out (fast and monthly). The data comes from
 * ProfitPresenter (myWallet.php), which calls initViews when it arrives.
 */
public class PropertyActivity extends IpairActivity implements View.OnClickListener {
    /**
     * Request code that ties the ApplyActivity result back to onActivityResult.
     */
    private static final int REQUEST_APPLY = 1;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView title;
    @BindView(R.id.tv_point) TextView tv_point;
    @BindView(R.id.tv_money) TextView tv_money;
    @BindView(R.id.tv_unit) TextView tv_unit;
    @BindView(R.id.tv_charge_ipoint) TextView tv_charge_ipoint;
    @BindView(R.id.tv_apply_ipoint) TextView tv_apply_ipoint;
    @BindView(R.id.ll_ipont) LinearLayout ll_ipont;
    @BindView(R.id.tv_ipont) TextView tv_ipont;
    @BindView(R.id.tv_diamond) TextView tv_diamond;
    @BindView(R.id.tv_message) TextView tv_message;
    @BindView(R.id.tv_interest) TextView tv_interest;
    @BindView(R.id.tv_chat) TextView tv_chat;
    @BindView(R.id.ll_diamond) LinearLayout ll_diamond;
    @BindView(R.id.ll_message) LinearLayout ll_message;
    @BindView(R.id.ll_interest) LinearLayout ll_interest;
    @BindView(R.id.ll_chat) LinearLayout ll_chat;
    @BindView(R.id.tv_bill) TextView tv_bill;
    @BindView(R.id.ll_container) LinearLayout ll_container;
    @BindView(R.id.fl_my_profit) View fl_my_profit;
    @BindView(R.id.tv_my_profit_title) TextView tv_my_profit_title;
    @BindView(R.id.tv_my_profit_status) TextView tv_my_profit_status;
    @BindView(R.id.fl_my_mission) View fl_my_mission;
    @BindView(R.id.tv_my_mission_description) TextView tv_my_mission_description;
    @BindView(R.id.tv_my_mission_status) TextView tv_my_mission_status;
    @BindView(R.id.tv_apply_fast) TextView tv_apply_fast;
    @BindView(R.id.tv_apply_fast_description) TextView tv_apply_fast_description;
    @BindView(R.id.tv_apply_moonth) TextView tv_apply_moonth;
    @BindView(R.id.tv_apply_moonth_description) TextView tv_apply_moonth_description;
    @BindView(R.id.ll_profitEventSpace) LinearLayout ll_profitEventSpace;

    /**
     * Built in onCreate before initData, which calls it; every figure shown or forwarded is read
     * from its fields.
     */
    ProfitPresenter presenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, PropertyActivity.class);
        // startActivity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, otherwise
        // Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as launch().
     */
    public static void start(Context context) {
        launch(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_property);
        // The views must be bound before the toolbar setup and the listeners below use them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // setSupportActionBar above makes getSupportActionBar return this toolbar's action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00003476));
        tv_point.setOnClickListener(this);
        tv_charge_ipoint.setOnClickListener(this);
        tv_apply_ipoint.setOnClickListener(this);
        tv_apply_fast.setOnClickListener(this);
        tv_apply_moonth.setOnClickListener(this);
        // The presenter must exist before initData(), which calls it.
        presenter = new ProfitPresenter(this);
        initData();
    }

    @Override
    public void initData() {
        presenter.loadProperty();
    }

    @Override
    public void initViews() {
        // myPoint goes through String.valueOf; the other figures are set as they are.
        tv_point.setText(String.valueOf(presenter.myPoint));
        tv_money.setText(presenter.myIncome);
        tv_unit.setText(presenter.myIncomeCurrency);
        tv_ipont.setText(presenter.myIncome2IPoint);
        tv_apply_fast_description.setText(presenter.fastApplyCashText);
        tv_apply_moonth_description.setText(presenter.monthApplyCashText);
        // Cashing out is open only while the server allows an application.
        tv_apply_fast.setEnabled(presenter.applyCash == 1);
        tv_apply_moonth.setEnabled(presenter.applyCash == 1);
        // Each panel is shown only when its JSON object is present; optString gives an empty
        // string for a missing key.
        fl_my_profit.setVisibility(presenter.profitPercent == null ? View.GONE : View.VISIBLE);
        if (presenter.profitPercent != null) {
            tv_my_profit_title.setText(presenter.profitPercent.optString("title"));
            tv_my_profit_status.setText(presenter.profitPercent.optString("status"));
        }
        fl_my_mission.setVisibility(presenter.profitMission == null ? View.GONE : View.VISIBLE);
        if (presenter.profitMission != null) {
            tv_my_mission_description.setText(presenter.profitMission.optString("description"));
            tv_my_mission_status.setText(presenter.profitMission.optString("status"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_point) {
            // The detail screen gets the current point total and whether guild income is shown
            // (flag 1).
            PointDetailActivity.startDetail(this, presenter.myPoint, presenter.showGuildIncome == 1);
        } else if (v == tv_charge_ipoint) {
            ActivityNavigator.openICoin(this);
        } else if (v == tv_apply_ipoint) {
            presenter.applyToIPoint();
        } else if (v == tv_apply_fast) {
            openApply(true);
        } else if (v == tv_apply_moonth) {
            openApply(false);
        }
    }

    private void openApply(boolean isFast) {
        // Both the fast and the monthly tax and fee figures go to ApplyActivity; isFast tells
        // which button was tapped. firstApplyCash 1 becomes true, and REQUEST_APPLY ties the
        // result back here.
        ApplyActivity.start(this, presenter.firstApplyCash == 1, presenter.secondApplyCashType, presenter.payWayOptions, presenter.bankCodes,
                presenter.myIncome, presenter.myIncomeCurrency, presenter.myBsTax, presenter.myPiTax, presenter.myHealthTax, presenter.myRealIncome,
                presenter.seaMyBsTax, presenter.seaMyPiTax, presenter.seaMyRealIncome, presenter.checkoutCategory,
                isFast, presenter.fastApplyConfirmText, presenter.myServiceFee, presenter.seaServiceFee, presenter.myServiceFeeText, presenter.seaServiceFeeText,
                presenter.monthBsTax, presenter.monthPiTax, presenter.monthHealthTax, presenter.monthRealIncome, presenter.monthSeaBsTax, presenter.monthSeaPiTax, presenter.monthSeaRealIncome,
                presenter.piTaxText, presenter.healthTaxText, presenter.seaPiTaxText, presenter.applyCashStatementUrl, REQUEST_APPLY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed application reloads the wallet; a cancelled one keeps the shown
        // figures.
        if (requestCode == REQUEST_APPLY && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
