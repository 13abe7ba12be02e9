package v4.main.Mood.Add;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.ApiRequest;

import app.common.util.AppUtils;
import common.util.text.StringFormatter;

import java.io.File;
import java.util.ArrayList;

import v4.android.BaseActivity;
import v4.main.Helper.LoadingHelper;
import v4.main.Mood.CanSee.MoodCanSeeActivity;
import v4.main.Photo.PickPhotoGalleryActivity;
import decoration.DensityUtil;

/**
 * Screen for writing a new mood post, or editing one when "isEdit" is set, with up to 9 photos.
 */
public class MoodAddActivity extends BaseActivity {

    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // What 1 is the code the edit request in onOptionsItemSelected is created with; it
            // closes loading and returns RESULT_OK.
            if (msg.what == 1) {
                LoadingHelper.dismiss(MoodAddActivity.this);
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    };

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_cansee)
    RelativeLayout rl_cansee;
    @BindView(R.id.tv_cansee)
    TextView tv_cansee;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.edt_msg)
    EditText edt_msg;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.ibtn_pick)
    ImageButton ibtn_pick;

    MoodAddPresenter presenter;

    /**
     * The photo path is stored as the view's tag; saveDraft and trySend read it back from there.
     */
    private void addPhoto(String path) {
        // Checks for 9 before adding, so the container never holds more than 9 photos.
        if (ll_container.getChildCount() == 9) {
            AppUtils.showToast(getApplicationContext(), StringFormatter.format(getString(R.string.ipartapp_string00001283), "9"));
            return;
        }

        final View v = LayoutInflater.from(this).inflate(R.layout.v4_mood_add_photoitemview, null);
        v.setTag(path);
        ImageView iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
        // Tapping a thumbnail removes it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_container.removeView(v);
            }
        });
        ll_container.addView(v);
        // Thumbnails are decoded at 75dp square to limit memory.
        int size = DensityUtil.dpToPx(75);
        Glide.with(iv_photo.getContext()).load(new File(path)).override(size, size).into(iv_photo);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_cansee:
                    MoodCanSeeActivity.start(
                            MoodAddActivity.this,
                            Integer.parseInt(presenter.type),
                            "1".equals(presenter.open),
                            1);
                    break;

                case R.id.ibtn_pick:
                    PickPhotoGalleryActivity.startForResult(MoodAddActivity.this, 2);
                    break;
            }
        }

    };

    /**
     * Empty means no photos and no text; both empty blocks sending.
     */
    private boolean hasContent() {
        if (ll_container.getChildCount() == 0 && edt_msg.getText().length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * 开始
     */
    public static void startForResult(Activity activity, int type, boolean isOpen, int resultCode) {
        Intent intent = new Intent(activity, MoodAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isOpen", isOpen);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * 开始
     */
    public static void startWithPromotion(Activity activity, int type, boolean isOpen, String promotion) {
        Intent intent = new Intent(activity, MoodAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isOpen", isOpen);
        intent.putExtra("promotion", promotion);
        activity.startActivity(intent);
    }

    /**
     * 开始
     */
    public static void startFromFragment(Fragment fragment, int type, boolean isOpen, int resultCode) {
        Intent intent = new Intent(fragment.getActivity(), MoodAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isOpen", isOpen);
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * resultCode is used as the request code of startActivityForResult.
     */
    public static void startEdit(Activity activity, String Id, String cansee, String open, String msg, int resultCode) {
        Intent intent = new Intent(activity, MoodAddActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("Id", Id);
        intent.putExtra("cansee", cansee);
        intent.putExtra("isOpen", "1".equals(open));
        intent.putExtra("message", msg);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Collects the photo paths in on-screen order and hands them with the text to the presenter.
     */
    private void saveDraft(boolean isBackNavigation) {
        int count = ll_container.getChildCount();
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View v = ll_container.getChildAt(i);
            files.add((String) v.getTag());
        }

        presenter.saveDraft(edt_msg.getText().toString(), files, isBackNavigation);
    }

    private void sendMessage() {
        // The draft is saved before the post task starts, so the presenter holds the current text
        // and photos.
        saveDraft(false);
        setResult(3);
        // Posting runs after the activity is closed; result 3 tells the caller it was handed off.
        new MoodPostTask(MoodAddActivity.this, presenter.photoPaths, presenter.message, presenter.type, presenter.open, AppConfig.promotionMessage).start();
        finish();
    }

    private void trySend() {
        if (!hasContent()) {
            return;
        }

        presenter.setMessage(edt_msg.getText().toString());
        int count = ll_container.getChildCount();
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View v = ll_container.getChildAt(i);
            files.add((String) v.getTag());
        }
        presenter.setPhotoPaths(files);
        // With a promotion message set, the user chooses first; the positive choice sets type "8"
        // before sending.
        if (AppConfig.promotionMessage != null && !"".equals(AppConfig.promotionMessage)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MoodAddActivity.this,
                    R.style.IpairDialogStyle);

            builder.setMessage(AppConfig.promotionMessage);
            builder.setPositiveButton(getString(R.string.ipartapp_string00002205), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.setType("8");
                    sendMessage();
                }
            });

            builder.setNegativeButton(getString(R.string.ipartapp_string00002206), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendMessage();
                }
            });
            builder.show();
        } else {
            sendMessage();
        }
    }

    /**
     * Only types 1, 2 and 8 have labels; any other type leaves the label unchanged.
     */
    private void updateCanSeeLabel(int type) {
        switch (type) {
            case 1:
                tv_cansee.setText(getString(R.string.ipartapp_string00001215));
                break;
            case 2:
                tv_cansee.setText(getString(R.string.ipartapp_string00000515));
                break;
            case 8:
                tv_cansee.setText(getString(R.string.ipartapp_string00001213));
                break;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (this.getIntent().getBooleanExtra("isEdit", false)) {
            title.setText(getString(R.string.ipartapp_string00000431) + getString(R.string.ipartapp_string00001039));
        } else {
            title.setText(getString(R.string.ipartapp_string00003125) + getString(R.string.ipartapp_string00001039));
        }
        int type = this.getIntent().getIntExtra("type", 8);
        updateCanSeeLabel(type);
    }

    /**
     * Each photo goes through addPhoto, so a draft holding more than 9 shows only the first 9.
     */
    public void restoreDraft(String draft, ArrayList<String> photoPaths, int type) {
        edt_msg.setText(draft);
        // Puts the cursor at the end of the restored text.
        edt_msg.setSelection(draft.length());
        int count = photoPaths.size();
        for (int i = 0; i < count; i++) {
            addPhoto(photoPaths.get(i));
        }
        updateCanSeeLabel(type);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Throws if the result carries no extras bundle.
                        String path = data.getExtras().getString("path");
                        addPhoto(path);
                    }
                }
                break;
            case 1:
                // The visibility screen reports success with result code 1, not RESULT_OK.
                if (resultCode == 1) {
                    presenter.setType(String.valueOf(data.getIntExtra("type", 8)));
                    presenter.setOpen(data.getBooleanExtra("isOpen", true) ? "1" : "0");
                    updateCanSeeLabel(data.getIntExtra("type", 8));
                }
                break;

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Drafts are saved only for new posts, never while editing.
        if (!this.getIntent().getBooleanExtra("isEdit", false)) {
            saveDraft(true);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
        this.setContentView(R.layout.v4_mood_add);
        ButterKnife.bind(this);
        // finish() does not stop onCreate, so the rest below still runs.
        if (UserConfig.postBlocked) {
            AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.ipartapp_string00001281));
            finish();
        }
        // Writes into shared AppConfig, so the message stays for later posts too.
        if (getIntent().hasExtra("promotion")) {
            AppConfig.promotionMessage = getIntent().getStringExtra("promotion");
        }
        setupToolbar();
        presenter = new MoodAddPresenter(this);
        presenter.setType(String.valueOf(getIntent().getIntExtra("type", 8)));
        // Here a missing "isOpen" extra means "0", whereas the visibility result defaults to true.
        presenter.setOpen(getIntent().getBooleanExtra("isOpen", false) ? "1" : "0");
        presenter.loadDraft();

        rl_cansee.setOnClickListener(clickListener);
        ibtn_pick.setOnClickListener(clickListener);
        if (this.getIntent().getBooleanExtra("isEdit", false)) {
            // Edit mode requires "cansee" to be a numeric string and "message" to be present.
            updateCanSeeLabel(Integer.parseInt(this.getIntent().getStringExtra("cansee")));
            presenter.setType(String.valueOf(Integer.parseInt(this.getIntent().getStringExtra("cansee"))));
            ibtn_pick.setVisibility(View.GONE);
            // The server stores line breaks as <br>; they become newlines for editing and back in
            // onOptionsItemSelected.
            edt_msg.setText(this.getIntent().getStringExtra("message").replaceAll("<br>", "\n").replaceAll("<br/>", "\n"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.only_report, menu);
        menu.findItem(R.id.menu_report).setTitle(getString(R.string.ipartapp_string00002092));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The report menu item is reused as the send or save action.
        if (menuItem.getItemId() == R.id.menu_report) {
            if (this.getIntent().getBooleanExtra("isEdit", false)) {
                LoadingHelper.show(this, getString(R.string.ipartapp_string00000154));
                // Saves the edit on the server; the reply reaches handler with what 1.
                ApiRequest apiRequest = new ApiRequest(AppConfig.apiScheme + AppConfig.apiHost + "/api/apps/moodpost/mod_msg.php?", this.handler, 1, -1);
                apiRequest.addParam("t", this.getIntent().getStringExtra("Id"));
                apiRequest.addParam("type", presenter.type);
                apiRequest.addParam("open", presenter.open);
                apiRequest.addParam("msg", edt_msg.getText().toString().replaceAll("\n", "<br>"));
                apiRequest.prepare();
                apiRequest.execute();
            } else {
                trySend();
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (!this.getIntent().getBooleanExtra("isEdit", false)) {
            saveDraft(true);
        }
        finish();
        return true;
    }
}
