package v4.main.Chat.Emoji.Shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.ui.TextProcessbar;

import v4.android.BaseActivity;
import v4.main.Bill.OpenRelation.OpenRelationTask;

/**
 * Detail screen for one emoji pack; opened for a result so the list can learn a purchase happened,
 * and waits on EmojiShopLoader before the buy button is wired.
 */
public class EmojiDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.icon_photo)
    ImageView icon_photo;
    @BindView(R.id.newmark)
    ImageView newmark;
    @BindView(R.id.icon_name)
    TextView icon_name;
    @BindView(R.id.tv_date_limit)
    TextView tv_date_limit;
    @BindView(R.id.i_bit_val)
    TextView i_bit_val;
    @BindView(R.id.i_cry_val)
    TextView i_cry_val;
    @BindView(R.id.btn_shop)
    Button btn_shop;
    @BindView(R.id.progressBar)
    TextProcessbar progressBar;
    @BindView(R.id.webview)
    WebView webview;

    EmojiShopObject shopItem;
    EmojiShopLoader presenter;
    int crystalCost = 0;

    /**
     * The "object" key must match the one read in onCreate; the item has to be Serializable to
     * travel in the Intent.
     */
    public static void start(Activity activity, EmojiShopObject object, int reqCode){
        Intent intent = new Intent(activity, EmojiDetailActivity.class);
        intent.putExtra("object", object);
        activity.startActivityForResult(intent, reqCode);
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00000517));
    }

    /**
     * Synchronized because progress may be reported from loader callbacks while the UI also
     * updates it.
     */
    public synchronized void updateProgress(int progress){
        progressBar.setProgress(progress);
    }

    @Override
    public void onLoadSuccess() {
        // status 1 switches the button and date-limit text to the alternate wording; any other
        // value shows the purchase wording.
        if(presenter.status == 1){
            btn_shop.setText(getString(R.string.ipartapp_string00000521));
            tv_date_limit.setText(getString(R.string.ipartapp_string00000528));
        }else{
            btn_shop.setText(getString(R.string.ipartapp_string00000519));
            tv_date_limit.setText(R.string.ipartapp_string00000527);
        }

        // The click listener is attached only after the detail loads, so taps before then do
        // nothing and presenter.status is known when onClick runs.
        btn_shop.setOnClickListener(this);
        webview.loadUrl(presenter.detailUrl);
    }

    @Override
    public void onLoadFail() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Forces the bar to 100 before the dialog; the dialog is not cancelable, so the user must
     * press its button.
     */
    public void showErrorDialog(){
        progressBar.setProgress(100);
        new AlertDialog.Builder(this, R.style.IpairDialogStyle)
                .setMessage(getString(R.string.ipartapp_string00000524))
                .setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogOkListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Hides the buy button while a request runs so it cannot be pressed twice.
     */
    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
        btn_shop.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressBar.setMax(100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 65535 with RESULT_OK triggers the purchase and then reloads relation data
        // through OpenRelationTask; any exception is dropped, leaving the screen unchanged.
        if(requestCode == 65535 && resultCode == Activity.RESULT_OK){
            try{
                presenter.purchase(shopItem.id);
                new OpenRelationTask(this, "").load();
            }catch(Exception e){
            }
        }
    }


    @Override
    public void onClick(View view) {
        // With status 1 only a confirmation dialog is offered; otherwise the cost is checked
        // against the balance.
        if(presenter.status == 1){
            new AlertDialog.Builder(this, R.style.IpairDialogStyle)
                    .setMessage(getString(R.string.ipartapp_string00001947))
                    .setPositiveButton(getString(R.string.ipartapp_string00000222), new ConfirmClickListener(this))
                    .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                    .show();
        }else{
            // A null or non-numeric crystal price parses to 0, which any balance of 0 or more
            // covers, so the purchase dialog is shown.
            try{crystalCost = Integer.parseInt(shopItem.crystal);
            }catch(Exception e){crystalCost = 0;}
            // Reads the static balance held by OpenRelationTask; it reflects whatever that task
            // last loaded.
            if(OpenRelationTask.crystalBalance >= crystalCost){
                new AlertDialog.Builder(this, R.style.IpairDialogStyle)
                        .setMessage(getString(R.string.ipartapp_string00001051))
                        .setPositiveButton(getString(R.string.ipartapp_string00000519), new PurchaseClickListener(this))
                        .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                        .show();
            }else {
                // Not enough crystals: offers a recharge instead of the purchase.
                new AlertDialog.Builder(this, R.style.IpairDialogStyle)
                        .setMessage(getString(R.string.ipartapp_string00000181))
                        .setPositiveButton(getString(R.string.ipartapp_string00000537), new RechargeClickListener(this))
                        .setNegativeButton(getString(R.string.ipartapp_string00000544), null)
                        .show();
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_chat_emoji_detail);
        ButterKnife.bind(this);
        initToolbar();

        // Expects the extra set by start(); a launch without it leaves shopItem null and the
        // following lines throw.
        shopItem = (EmojiShopObject) getIntent().getSerializableExtra("object");

        Glide.with(icon_photo.getContext()).load(shopItem.icon).into(icon_photo);

        // Only the exact string "1" shows the new mark; null or any other value hides it.
        if("1".equals(shopItem.is_new))
            newmark.setVisibility(View.VISIBLE);
        else
            newmark.setVisibility(View.GONE);

        icon_name.setText(shopItem.title);
        i_bit_val.setText(String.valueOf(shopItem.point));
        i_cry_val.setText(String.valueOf(shopItem.crystal));

        // The loader calls back into onLoadSuccess or onLoadFail on this activity.
        presenter = new EmojiShopLoader(this);
        presenter.loadDetail(shopItem.id);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


}
