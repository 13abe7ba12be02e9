package v4.main.Bill.OpenRelation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.activity.purchase.entity.PurchaseInputDataEntity;

import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.GetFree.GetFreeActivity;

import decoration.DensityUtil;

import app.navigation.ActivityNavigator;

import pay.IpointPayController;
import pay.IpointItem;

/**
 * Bottom-sheet style screen that checks one kind of entitlement through IpointPayController and
 * lists the returned options; which check runs is chosen by the OPEN_TYPE extra.
 */
public class OpenCallbackActivity extends IpairActivity {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_title)
    TextView tv_title;

    IpointPayController loader;

    /**
     * Stays -1 when the intent carries no OPEN_TYPE, in which case no check starts and nothing is
     * shown.
     */
    private int                 openType  = -1;
    /**
     * Set once content has been added; read by the delayed progress-bar check so a quick load
     * never flashes the spinner.
     */
    private boolean             dataLoaded= false;

    private boolean             hasSelection = false;

    /**
     * OPEN_TYPE 0 runs the VIP check for the given user; the result comes back to the caller under
     * requestcode.
     */
    public static void openUserFromActivity(Activity activity, String userId, int position, int requestcode) {
        Intent intent = new Intent(activity, OpenCallbackActivity.class);
        intent.putExtra("OPEN_TYPE", 0);
        intent.putExtra("OPEN_USER_ID", userId);
        intent.putExtra("OPEN_DATA_POSITION", position);
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * OPEN_TYPE 3 runs the ipoint check with COUNT, which falls back to 0 when the extra is
     * missing.
     */
    public static void openWithCount(Activity activity, int count, int requestcode){
        Intent intent =new Intent(activity,OpenCallbackActivity.class);
        intent.putExtra("OPEN_TYPE",3);
        intent.putExtra("COUNT",count);
        activity.startActivityForResult(intent,requestcode);

    }

    /**
     * OPEN_TYPE 1 runs the interest check; the result is delivered to the fragment, not its
     * activity.
     */
    public static void openUserFromFragment(Fragment fragment, String userId, int position, int requestcode) {
        Intent intent = new Intent(fragment.getActivity(), OpenCallbackActivity.class);
        intent.putExtra("OPEN_TYPE", 1);
        intent.putExtra("OPEN_USER_ID", userId);
        intent.putExtra("OPEN_DATA_POSITION", position);
        fragment.startActivityForResult(intent, requestcode);
    }

    /**
     * Same as openUserFromFragment but with OPEN_TYPE 0, so the VIP check runs instead of the
     * interest check.
     */
    public static void openUserFromFragmentDefault(Fragment fragment, String userId, int position, int requestcode) {
        Intent intent = new Intent(fragment.getActivity(), OpenCallbackActivity.class);
        intent.putExtra("OPEN_TYPE", 0);
        intent.putExtra("OPEN_USER_ID", userId);
        intent.putExtra("OPEN_DATA_POSITION", position);
        fragment.startActivityForResult(intent, requestcode);
    }

    /**
     * OPEN_TYPE 7 shows the given title and text without contacting the loader; started without a
     * request code, so no result is returned.
     */
    public static void openWithTextFromFragment(Fragment fragment, String title, String text) {
        Intent openIntent = new Intent(fragment.getActivity(), OpenCallbackActivity.class);
        openIntent.putExtra("OPEN_TYPE", 7);
        openIntent.putExtra("title", title);
        openIntent.putExtra("text", text);
        fragment.startActivity(openIntent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
     */
    public static void openWithTextFromContext(Context context, String title, String text) {
        Intent openIntent = new Intent(context, OpenCallbackActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openIntent.putExtra("OPEN_TYPE", 7);
        openIntent.putExtra("title", title);
        openIntent.putExtra("text", text);
        context.startActivity(openIntent);
    }

    /**
     * OPEN_TYPE 8 runs the visitor check.
     */
    public static void openUserWithType8(Fragment fragment, String userId, int position, int requestcode){
        Intent intent   =new Intent(fragment.getActivity(),OpenCallbackActivity.class);
        intent.putExtra("OPEN_TYPE",8);
        intent.putExtra("OPEN_USER_ID", userId);
        intent.putExtra("OPEN_DATA_POSITION", position);
        fragment.startActivityForResult(intent,requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_bill_open);
        // The slide-up transition must run after setContentView to animate this screen opening.
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        ButterKnife.bind(this);
        openType = getIntent().getIntExtra("OPEN_TYPE", -1);
        // The loader is built for every type, with a null user id when OPEN_USER_ID is absent,
        // because initViews reads its items and title.
        loader = new IpointPayController(this, getIntent().getStringExtra("OPEN_USER_ID"));
        switch (openType) {
            case 0:
                loader.checkVip();
                break;
            case 1:
                loader.checkInterest();
                break;
            case 3:
                loader.checkIpoint(getIntent().getIntExtra("COUNT",0));
                break;
            case 4:
                loader.checkCrystal(getIntent().getIntExtra("COUNT",0));
                break;
            case 5:
                loader.checkChat();
                break;
            case 6:
                loader.checkCrystalV2(getIntent().getIntExtra("COUNT",0));
                break;
            // Type 7 fills the view right away and marks data loaded, so the delayed spinner below
            // never appears.
            case 7:
                dataLoaded = true;
                tv_title.setText(getIntent().getStringExtra("title"));
                // The plain text is wrapped in an IpointItem so it gets the same styled purchase
                // button as loader items.
                IpointItem item = new IpointItem();
                item.text = getIntent().getStringExtra("text");
                ll_container.addView(createPurchaseItem(item));
                progressBar.setVisibility(View.GONE);
                ll_container.setVisibility(View.VISIBLE);
                break;
            case 8:
                loader.checkVisitor();
                break;
        }

        //若 100ms 後資料仍未載入完成，才將進度條設為可見。
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDataLoaded()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }, 100);

        // Tapping the background area dismisses the screen.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The slide-down transition is applied here so every close path, including item clicks,
     * animates the same way.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    private boolean isDataLoaded(){
        return this.dataLoaded;
    }

    //region 佈局生成邏輯
    @Override
    public void initViews() {
        // Builds one view per loader item and then swaps the spinner for the list.
        int size = loader.items.size();
        for(int y = 0;y<size;y++){
            IpointItem item = loader.items.get(y);
            Log.d("open",item.type + " hashCode:" + item.type.hashCode());
            //依項目類型字串的 hashCode 決定產生的 VIEW
            switch (item.type.hashCode()){
                case -1183699191:
                    ll_container.addView(createGetFreeItem(item));
                    break;
                case -1182060857:
                case 1047561014:
                    // Resets hasSelection for each link item; no other line of this class reads
                    // it.
                    hasSelection = false;
                    ll_container.addView(createLinkItem(item));
                    break;
                case 96673:
                    ll_container.addView(createPurchaseItem(item));
                    break;
                case 871991583:
                case 1526379218:
                    //這些類型不加入任何 VIEW
                    break;
                default:
                    ll_container.addView(createPlainItem(item));
                    break;
            }
        }
        // Set before hiding the spinner so a pending 100ms check cannot show it again.
        dataLoaded = true;
        progressBar.setVisibility(View.GONE);
        ll_container.setVisibility(View.VISIBLE);
        // An empty loader title keeps the layout's own title text.
        if("".equals(loader.title)==false)
            tv_title.setText(loader.title);

    }

    //不需前進功能
    private View createPlainItem(IpointItem item){
        // The click listener does nothing, so the text is only shown and is never forwarded to the
        // loader.
        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView self = new TextView(this);

        self.setText(item.text);
        self.setLayoutParams(lp);
        self.setBackgroundColor(Color.parseColor("#FFFFFF00"));
        self.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });
        return self;
    }

    //連進去的VIEW
    private View createLinkItem(final IpointItem item){
        TextView self = createStyledTextView();
        self.setText(item.text);
        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.submitRequest(item.action);
            }
        });
        return self;
    }

    /**
     * Every purchase item opens the VIP purchase screen with empty input, whatever the item holds,
     * and then closes this screen.
     */
    private View createPurchaseItem(final IpointItem item){
        TextView self = createStyledTextView();
        self.setText(item.text);
        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PurchaseInputDataEntity input =new PurchaseInputDataEntity();
                ActivityNavigator.openPurchaseVip(OpenCallbackActivity.this,input);
                finish();
            }
        });
        return self;
    }

    /**
     * Shown as pink text with no background, unlike the styled buttons; a tap opens
     * GetFreeActivity and closes this screen.
     */
    private View createGetFreeItem(final IpointItem item) {
        TextView self = new TextView(this);

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        self.setLayoutParams(params);

        final int padding =DensityUtil.dp2px(16);
        self.setPadding(padding, padding, padding, padding);
        self.setTextColor(ContextCompat.getColor(this, R.color.v4_pink_2));
        self.setText(item.text);
        self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetFreeActivity.start(OpenCallbackActivity.this);
                finish();
            }
        });
        return self;
    }

    /**
     * Shared button look: full width, 16dp padding, with a 16dp bottom margin that separates
     * stacked items.
     */
    private TextView createStyledTextView() {
        final int padding =DensityUtil.dp2px(16);
        TextView self = new TextView(this);

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, padding);
        self.setLayoutParams(params);
        self.setPadding(padding, padding, padding, padding);
        self.setTextColor(ContextCompat.getColor(this, R.color.v4_white));
        self.setBackgroundResource(R.drawable.bg_guild_pink);
        self.setGravity(Gravity.CENTER);
        self.setTextSize(16);

        return self;
    }
    //endregion


    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    try {
                        JSONObject result = new JSONObject(msg.getData().getString("result"));
                        if (result.getInt("s") == 1) {
                            new AlertDialog.Builder(OpenCallbackActivity.this, R.style.IpairDialogStyle).setMessage(getString(R.string.ipartapp_string00003953)).setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityNavigator.openAppStart(OpenCallbackActivity.this, null,true);
                                    OpenCallbackActivity.this.finish();
                                }
                            }).setCancelable(false).show();
                        } else {
                            Toast.makeText(OpenCallbackActivity.this, result.getString("sysDesc"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        onError(msg.getData().getString("result"), e);
                    }
                    break;
            }
        }
    };
}
