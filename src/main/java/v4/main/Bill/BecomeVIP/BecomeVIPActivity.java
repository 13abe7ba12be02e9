package v4.main.Bill.BecomeVIP;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.config.UserConfig;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.BaseActivity;
import v4.main.Bill.BillActivity;
import v4.main.Bill.IAP.BillingListener;
import v4.main.Bill.IAP.BillingManager;
import v4.main.Bill.Pay.PayActivity;
import v4.main.Helper.LoadingHelper;
import decoration.DensityUtil;

/**
 * Upsell screen: an auto-scrolling intro pager above one button per product passed in the
 * "product" extra; the "truelove" extra swaps layout, theme and pages.
 */
public class BecomeVIPActivity extends BaseActivity {

    IntroducePagerAdapter pagerAdapter;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.indicator_default)
    CircleIndicator circleIndicator;

    /**
     * Set by any touch on the pager; the scroll handler consumes it to pause auto-scrolling for
     * one cycle so a user swipe is not fought.
     */
    boolean touching = false;
    /**
     * Used both as the wait between pages and as the fake-drag duration, so one full cycle takes
     * about 3000 ms.
     */
    private int scrollDelay = 1500;
    // Advances the intro pager periodically; after a touch one cycle is skipped, on the last page it jumps back to the first
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A touch skips this advance and clears the flag, so scrolling resumes one delay after
            // the user stops touching.
            if (touching) {
                touching = false;
                // Rescheduling stops once the activity is finishing, which ends the message loop.
                if (!isFinishing()) {
                    sendEmptyMessageDelayed(0, scrollDelay);
                }
            } else if (viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
                // Must be reset before each new animation, because the update listener drags by
                // the difference from the previous value.
                lastScrollValue = 0;
                viewPager.beginFakeDrag();
                createScrollAnimator().start();
            } else {
                // Wraps to the first page with a smooth jump instead of a drag.
                viewPager.setCurrentItem(0, true);
                if (!isFinishing()) {
                    sendEmptyMessageDelayed(0, scrollDelay);
                }
            }
        }
    };

    /**
     * Last animated pixel value seen by the update listener; shared between the handler and the
     * animator.
     */
    private int lastScrollValue = 0;

    /**
     * Returns true only when READ_CONTACTS is already granted; otherwise it shows an explanation
     * dialog whose positive button requests it with request code 65535, and returns false so the
     * caller aborts this click.
     */
    private boolean checkContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this, R.style.IpairDialogStyle)
                    .setMessage(getString(R.string.ipartapp_string00003160))
                    .setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityCompat.requestPermissions(BecomeVIPActivity.this, new String[] {Manifest.permission.READ_CONTACTS}, 65535);
                        }
                    })
                    .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                    .show();
            return false;
        }

        return true;
    }

    /**
     * Pages for the regular VIP pager; list order is the page order.
     */
    private ArrayList<IntroduceObject> createIntroduceItems() {
        ArrayList<IntroduceObject> result = new ArrayList<>();

        IntroduceObject object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00003050);
        object.description = getString(R.string.ipartapp_string00003049);
        object.drawable = R.drawable.v4_valuebanner_chat;
        result.add(object);

        object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00003053);
        object.description = getString(R.string.ipartapp_string00003054);
        object.drawable = R.drawable.v4_valuebanner_date;
        result.add(object);

        object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00003051);
        object.description = getString(R.string.ipartapp_string00003052);
        object.drawable = R.drawable.v4_valuebanner_lookme;
        result.add(object);

        object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00003058);
        object.description = getString(R.string.ipartapp_string00003057);
        object.drawable = R.drawable.v4_valuebanner_mbs;
        result.add(object);

        object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00003048);
        object.description = getString(R.string.ipartapp_string00003049);
        object.drawable = R.drawable.v4_valuebanner_msg;
        result.add(object);

        object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00001039);
        object.description = getString(R.string.ipartapp_string00003055);
        object.drawable = R.drawable.v4_valuebanner_murmur;
        result.add(object);


        return result;
    }

    // Fake-drags the pager by one page width, then schedules the next step
    private Animator createScrollAnimator() {
        // Animates from 0 to the pager width, so one run drags exactly one page.
        ValueAnimator scrollAnimator = ValueAnimator.ofInt(0, viewPager.getWidth());
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends the fake drag and snaps to whichever page is current, on both end and
                // cancel, so the pager never stays between pages.
                viewPager.endFakeDrag();
                viewPager.setCurrentItem(viewPager.getCurrentItem());
                // Only the finishing animation schedules the next handler tick, which keeps a
                // single scroll loop alive; it ends with this instance, also when it is recreated.
                if (!isDestroyed()) {
                    scrollHandler.sendEmptyMessageDelayed(0, scrollDelay);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                viewPager.endFakeDrag();
                viewPager.setCurrentItem(viewPager.getCurrentItem());
                if (!isDestroyed()) {
                    scrollHandler.sendEmptyMessageDelayed(0, scrollDelay);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scrollAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Drags by the change since the last update; e.g. values 0, 120, 300 give drags of
                // -120 then -180. The sign is negative so content moves toward the next page.
                int offset = value - lastScrollValue;
                lastScrollValue = value;
                viewPager.fakeDragBy(-offset);
            }
        });
        scrollAnimator.setDuration(scrollDelay);

        return scrollAnimator;
    }

    /**
     * Pages for the "truelove" variant.
     */
    private ArrayList<IntroduceObject> createLoveItems() {
        ArrayList<IntroduceObject> result = new ArrayList<>();

        IntroduceObject object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00003191);
        object.description = getString(R.string.ipartapp_string00003192);
        object.drawable = R.drawable.v4_love_guarantee_1;
        result.add(object);

        object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00003193);
        object.description = getString(R.string.ipartapp_string00003194);
        object.drawable = R.drawable.v4_love_guarantee_2;
        result.add(object);

        object = new IntroduceObject();
        object.title = getString(R.string.ipartapp_string00003195);
        object.description = getString(R.string.ipartapp_string00003196);
        object.drawable = R.drawable.v4_love_guarantee_3;
        result.add(object);

        return result;
    }

    /**
     * Opens the regular variant; customer is the key later used to look up the billing results,
     * product is a JSON array string of button definitions.
     */
    public static void start2(Activity activity, String customer, String product, int requestCode) {
        Intent i = new Intent(activity, BecomeVIPActivity.class);
        i.putExtra("name", customer);
        i.putExtra("product", product);

        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Same as start2 but adds the "truelove" flag, which onCreate reads to pick the alternate
     * theme and layout.
     */
    public static void startTrueLove(Activity activity, String customer, String product, int requestCode) {
        Intent i = new Intent(activity, BecomeVIPActivity.class);
        i.putExtra("name", customer);
        i.putExtra("product", product);
        i.putExtra("truelove", true);

        activity.startActivityForResult(i, requestCode);
    }

    private Button createPinkButton() {
        Button result = new Button(this);
        int margin = DensityUtil.dpToPx(16);
        int padding = DensityUtil.dpToPx(32);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, margin);
        result.setLayoutParams(params);
        result.setPadding(padding, margin, padding, margin);
        // Outlined style, used only for the "other" entry.
        result.setTextColor(ContextCompat.getColor(this, R.color.v4_pink_2));
        result.setBackgroundResource(R.drawable.v4_btn_cl_pink_1);

        return result;
    }

    private Button createFullWidthButton() {
        Button result = new Button(this);
        int margin = DensityUtil.dpToPx(16);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, margin);
        result.setLayoutParams(params);
        result.setPadding(margin, margin, margin, margin);
        result.setTextColor(ContextCompat.getColor(this, R.color.v4_white));
        result.setBackgroundResource(R.drawable.v4_btn_pink_1);

        return result;
    }
    /**
     * Builds one button from a product entry. Its "name" becomes the view tag and SKU, and "txt"
     * becomes the label. Any exception just skips this button.
     */
    private void addOptionButton(JSONObject productObject) {
        try {
            String sku = productObject.optString("name");
            Button button;
            // The "other" entry opens the general billing screen instead of buying a product
            // directly.
            if ("other".equals(sku)) {
                button = createPinkButton();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BillActivity.start(BecomeVIPActivity.this);
                    }
                });
            }
            else {
                button = createFullWidthButton();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkContactsPermission()) {
                            return;
                        }

                        // Sets the listener on the shared manager at click time, so the latest
                        // click owns the callbacks.
                        BillingManager manager = BillingManager.getInstance(getApplicationContext());
                        manager.setListener(new BillingListener() {
                            @Override
                            public void onLoading() {
                                LoadingHelper.show(BecomeVIPActivity.this, getString(R.string.ipartapp_string00000154));
                            }

                            @Override
                            public void onLoaded(JSONObject results) {
                                LoadingHelper.dismiss(BecomeVIPActivity.this);
                                try {
                                    String customer = getIntent().getStringExtra("name");
                                    // Billing results are keyed by the customer from the intent
                                    // extra; a missing key throws and is reported below.
                                    JSONArray products = results.getJSONObject(customer).getJSONArray("product");
                                    int productCount = products.length();
                                    // The tag set at line 334 carries the SKU to match against
                                    // each product's "gp_name".
                                    String sku = (String) v.getTag();
                                    for (int i = 0; i < productCount; i++) {
                                        JSONObject product = products.getJSONObject(i);
                                        String gpName = product.optString("gp_name", "");

                                        // Only the first matching product opens the payment
                                        // screen; if nothing matches, the loading dialog has
                                        // already closed and nothing else happens.
                                        if (sku.equals(gpName)) {
                                            String cid = product.optString("cid");
                                            String cnm = product.optString("cnm");
                                            boolean isSea = com.privofen.config.AppConfig.isSea;
                                            String ptype = product.getJSONArray("ptype").toString();
                                            PayActivity.startForSelection(BecomeVIPActivity.this,
                                                    sku, cid, customer, cnm, isSea, ptype, 1);

                                            return;
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    reportError(results.toString(), e);
                                }
                            }
                        });
                        manager.load();

                    }
                });
            }
            button.setText(productObject.optString("txt"));
            button.setTag(sku);

            ll_container.addView(button);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the up arrow and hides the default title, so the custom title view is the only title
     * shown.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.title.setText(title);
    }

    private void setupViewPager(ArrayList<IntroduceObject> items) {
        pagerAdapter = new IntroducePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setItems(items);
        viewPager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewPager);
        // Registers the indicator's observer so its dots follow changes to the adapter's item
        // count.
        pagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
        // Starts the auto-scroll loop. Each setup call starts another one, so it should run once
        // per activity.
        scrollHandler.sendEmptyMessageDelayed(0, scrollDelay);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touching = true;
                // Returns false so the pager still handles the swipe itself.
                return false;
            }
        });
    }

    public void addProductButtons() {
        try {
            // A missing or malformed "product" extra throws here; no buttons are added and the raw
            // extra is reported.
            JSONArray products = new JSONArray(getIntent().getStringExtra("product"));
            int productCount = products.length();
            for (int i = 0; i < productCount; i++) {
                addOptionButton(products.getJSONObject(i));
            }

        } catch (Exception e) {
            reportError(getIntent().getStringExtra("product"), e);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView to affect the inflated layout.
        if (getIntent().getBooleanExtra("truelove", false)) {
            setTheme(R.style.IpairActivityStyle);
            setContentView(R.layout.v4_bill_become_vip_true_love);

            // Binding must follow setContentView because the views are looked up from the inflated
            // layout.
            ButterKnife.bind(this);

            setupToolbar(getString(R.string.ipartapp_string00001865));

            setupViewPager(createLoveItems());
        } else {
            setContentView(R.layout.v4_bill_become_vip);

            ButterKnife.bind(this);

            setupToolbar(getString(R.string.ipartapp_string00003186));

            setupViewPager(createIntroduceItems());
        }

        addProductButtons();
    }

    @Override
    protected void onDestroy() {
        // Ends the auto-scroll loop of this instance; a recreated one starts its own.
        scrollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBillingConnected() {
    }

    @Override
    public void onBillingDisconnected() {
    }
}
