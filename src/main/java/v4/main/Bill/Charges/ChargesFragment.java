package v4.main.Bill.Charges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.config.UserConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.BaseFragment;
import v4.main.Bill.BecomeVIP.BecomeVIPActivity;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;

/**
 * Reads the charges JSON from its arguments and shows one label per known charge type, or an empty
 * state with a VIP button.
 */
public class ChargesFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.fl_margin1)
    FrameLayout fl_margin1;
    @BindView(R.id.fl_margin2)
    FrameLayout fl_margin2;
    @BindView(R.id.tv_pursuitlove)
    TextView tv_pursuitlove;
    @BindView(R.id.tv_diamond)
    TextView tv_diamond;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_interest)
    TextView tv_interest;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.ll_pursuitlove)
    LinearLayout ll_pursuitlove;
    @BindView(R.id.btn_pursuitlove)
    Button btn_pursuitlove;
    @BindView(R.id.ll_get6m)
    LinearLayout ll_get6m;
    @BindView(R.id.btn_get6m)
    Button btn_get6m;
    @BindView(R.id.ll_task_container)
    LinearLayout ll_task_container;
    @BindView(R.id.ll_nocharges)
    LinearLayout ll_nocharges;
    @BindView(R.id.btn_vip)
    Button btn_vip;

    ChargesPresenter presenter;
    String jsonInfo;
    /**
     * Pattern gives, for example, "2020-01-31 18:05"; it uses the device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm");

    public static ChargesFragment newInstance(String jsonInfo) {
        ChargesFragment fragment = new ChargesFragment();
        Bundle args = new Bundle();
        args.putString("JSON_INFORMATION", jsonInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Task rows stack in arrival order; nothing here removes old ones.
     */
    public void addTaskView(View v){
        ll_task_container.addView(v);
    }

    public void showGet6mButton() {
        ll_get6m.setVisibility(View.VISIBLE);
        // The listener is only set once the button is shown, so a hidden button never reaches
        // onClick.
        btn_get6m.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get6m:
                presenter.onRefresh();
                break;
            case R.id.btn_pursuitlove:
                try {
                    JSONArray jsonArray = new JSONArray();
                    String packageTag = "pgc";
                    if(UserConfig.isAdvancedVip()){
                        // Both choices use the same label text; only the name and the package tag
                        // differ for advanced VIP members.
                        jsonArray.put(new JSONObject().put("name", "advancedvip_6_guarantee").put("txt", getString(R.string.ipartapp_string00002229)));
                        packageTag = "adv_v";
                    }else{
                        jsonArray.put(new JSONObject().put("name", "diamond_6_guarantee").put("txt", getString(R.string.ipartapp_string00002229)));
                    }
                    jsonArray.put(new JSONObject().put("name", "other").put("txt", getString(R.string.ipartapp_string00000056)));
                    BecomeVIPActivity.startTrueLove(getActivity(),packageTag, jsonArray.toString(), 1);
                } catch (Exception e) {
                    handleException("", e);
                }
                break;
            case R.id.btn_vip:
                // Request code 65531 is the one the caller must match in onActivityResult.
                OpenCallbackActivity.openUserFromActivity(getActivity(), String.valueOf(UserConfig.userId), -1, 65531);
                break;
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments fall back to an empty object, which has no "charges" array.
        jsonInfo = getArguments() != null ? getArguments().getString("JSON_INFORMATION") : "{}";
        // Inflated without a parent, so root layout params are ignored.
        View view = inflater.inflate(R.layout.v4_bill_chager_view, null);
        ButterKnife.bind(this, view);
        // Created after binding because it may call back into views right away.
        presenter = new ChargesPresenter(this);
        try{
            JSONObject jsonObject = new JSONObject(jsonInfo);

            // Either flag counts as already having the offer, which hides its banner and lets the
            // presenter load tasks.
            if(jsonObject.optInt("pursuitlove_status", 0) == 1 || jsonObject.has("pursuitlove")) {
                ll_pursuitlove.setVisibility(View.GONE);
                presenter.onDataReady();
            }else{
                ll_pursuitlove.setVisibility(View.VISIBLE);
                btn_pursuitlove.setOnClickListener(this);
            }

            // Without "charges" this is null and the next line throws; the catch below then logs
            // it and the empty-state view is never shown.
            JSONArray jsonArray = jsonObject.optJSONArray("charges");
            int size = jsonArray.length();
            for(int i = 0 ; i < size; i++){
                JSONObject chargeInfo = jsonArray.getJSONObject(i);
                // Comparison is case-insensitive; a missing type gives "" and matches nothing.
                String type = chargeInfo.optString("type").toLowerCase();
                // "due" is in seconds
                String due = dateFormat.format(new Date(chargeInfo.optLong("due", 0)*1000));
                if("diamond".equals(type)){
                    tv_diamond.setText(getString(R.string.ipartapp_string00002221)+" / "+due);
                    tv_diamond.setVisibility(View.VISIBLE);
                    // A diamond charge stops the loop, so later charges in the array are not
                    // shown.
                    break;
                }else if("message".equals(type)){
                    tv_message.setText(getString(R.string.ipartapp_string00002222)+" / "+due);
                    tv_message.setVisibility(View.VISIBLE);
                }else if("interest".equals(type)){
                    tv_interest.setText(getString(R.string.ipartapp_string00002223)+" / "+due);
                    tv_interest.setVisibility(View.VISIBLE);
                }else if("chat".equals(type)){
                    tv_chat.setText(getString(R.string.ipartapp_string00002224)+" / "+due);
                    tv_chat.setVisibility(View.VISIBLE);
                }
            }

            // Empty state depends on the raw array length, not on how many labels were made
            // visible.
            if(size == 0){
                fl_margin1.setVisibility(View.GONE);
                fl_margin2.setVisibility(View.GONE);
                ll_nocharges.setVisibility(View.VISIBLE);
                btn_vip.setOnClickListener(this);
            }
        }catch (Exception e){
            handleException(jsonInfo, e);
        }

        return view;
    }
}
