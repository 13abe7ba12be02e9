package v4.main.Profile.My;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import app.config.ServerUrls;
import app.navigation.BroadcastSender;
import app.picker.ImagePagerAdapter;
import app.profile2.ProfileLoader;
import app.thread.HttpRequest;

import decoration.DensityUtil;
import decoration.ScreenUtils;

import me.relex.circleindicator.CircleIndicator;

import v4.android.IpairActivity;

/*
    my自己的資料
*/
public class ProfileMyActivity extends IpairActivity implements View.OnClickListener {

    /**
     * Replaced by a new loader after each edit result, so the fields below always read from the
     * latest load.
     */
    ProfileLoader profile;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rl) RelativeLayout rl;
    @BindView(R.id.viewpager) ViewPager viewPager;
    ImagePagerAdapter photoAdapter;
    @BindView(R.id.indicator_default) CircleIndicator circleIndicator;
    @BindView(R.id.tv_edit_photo) TextView tv_edit_photo;

    //基本資料
    @BindView(R.id.btn_edit_info) TextView btn_edit_info;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_birthday) TextView tv_birthday;
    @BindView(R.id.tv_height) TextView tv_height;
    @BindView(R.id.tv_weight) TextView tv_weight;
    @BindView(R.id.tv_location) TextView tv_location;
    @BindView(R.id.tv_blood) TextView tv_blood;
    @BindView(R.id.tv_astro) TextView tv_astro;
    @BindView(R.id.tv_job) TextView tv_job;
    @BindView(R.id.tv_race) TextView tv_race;
    @BindView(R.id.tv_relation) TextView tv_relation;
    @BindView(R.id.tv_relationship) TextView tv_relationship;

    //自我介紹
    @BindView(R.id.tv_about_title) TextView tv_about_title;
    @BindView(R.id.btn_edit_about) TextView btn_edit_about;
    @BindView(R.id.tv_about) TextView tv_about;

    //設定
    @BindView(R.id.tv_id) TextView tv_id;

    /**
     * Plain entry point; finish() behaves normally because isGetFree is not set.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, ProfileMyActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    /*
        個人資料未填完整前，離開時會提示並擋住
     */
    public static void startGetFree(Activity activity, String userId) {
        Intent intent = new Intent(activity, ProfileMyActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isGetFree", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v4_profile_my);
        ButterKnife.bind(this);
        initToolbar();
        setTransparentStatusBar();

        //設定正方形的Banner
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth(this));
        rl.setLayoutParams(params);

        tv_about_title.setText(getString(R.string.ipartapp_string00003134));
        // The user id from the intent is appended to a prefix string; a missing extra would show
        // as the text null.
        tv_id.setText(getString(R.string.ipartapp_string00000196) + getIntent().getStringExtra("userId"));

        // Loading starts after the adapter exists, because initViews() hands the photos to
        // photoAdapter.
        profile = new ProfileLoader(ProfileMyActivity.this, getIntent().getStringExtra("userId"));
        photoAdapter = new ImagePagerAdapter(getSupportFragmentManager(), false);
        profile.loadProfile();
    }

    private void setTransparentStatusBar() {
        // Lets the layout extend under the status bar so the transparent color shows the banner
        // behind it.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // remove title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

        photoAdapter.setItems(profile.photos);
        viewPager.setAdapter(photoAdapter);
        circleIndicator.setViewPager(viewPager);

        //只有一頁的話點、要隱藏起來
        if(viewPager.getAdapter().getCount() == 1)
            circleIndicator.setVisibility(View.INVISIBLE);
        else
            circleIndicator.setVisibility(View.VISIBLE);

        tv_name.setText(profile.nickname);
        tv_birthday.setText(profile.birthday);
        tv_height.setText(profile.height);
        tv_weight.setText(profile.weight);
        tv_location.setText(profile.location);
        tv_blood.setText(profile.blood + getString(R.string.ipartapp_string00001082));
        tv_astro.setText(profile.astro);
        tv_job.setText(profile.jobCode);
        tv_race.setText(profile.raceCode);
        tv_relation.setText(profile.relationshipDetail);

        // Labels are joined with a comma and a space, then the last two characters are cut, e.g.
        // ["a","b"] gives "a, b".
        String s = "";
        try {
            for (int i = 0; i < profile.relationshipLabels.length(); i++) {
                s += profile.relationshipLabels.getString(i) + ", ";
            }
            // An empty label array makes s empty and substring(0, -2) throws, so the fallback
            // string is shown instead.
            tv_relationship.setText(s.substring(0, s.length() - 2));
        } catch (Exception e) {
            // The fallback also covers a null label array, which onError then reports as the text
            // null.
            tv_relationship.setText(R.string.ipartapp_string00000258);
            onError(String.valueOf(profile.relationshipLabels), e);
        }

        tv_about.setText(profile.brief);

        tv_edit_photo.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        btn_edit_info.setOnClickListener(this);
        btn_edit_about.setOnClickListener(this);

        // Sent on every refresh, including the first load, not only after an actual edit.
        BroadcastSender.editProfileSuccess(this);
    }

    /*  edit對話框 type 1:暱稱 2:自我介紹 */
    private void showEditDialog(int type) {

        FrameLayout container = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 24dp side margins need the FrameLayout wrapper, since margins placed on a view set
        // directly into the dialog are not applied.
        params.leftMargin = DensityUtil.dpToPx(24);
        params.rightMargin = DensityUtil.dpToPx(24);

        final EditText input = new EditText(ProfileMyActivity.this);

        input.setLayoutParams(params);
        container.addView(input);

        //設定對話框初始Text
        switch (type) {
            case 1:
                input.setText(profile.nickname);
                input.setSingleLine(true);          //限制單行
                // Puts the cursor at the end of the existing text; a null nickname throws here.
                input.setSelection(profile.nickname.length());
                break;
            case 2:
                // A null brief is caught here and the field starts empty.
                try{
                    input.setText(profile.brief);
                    input.setSelection(profile.brief.length());
                }catch (Exception e){
                    input.setText("");
                    onError("", e);
                }
                break;
        }

        //建立對話框
        new AlertDialog.Builder(this, R.style.IpairDialogStyle)
                .setTitle(getString(R.string.ipartapp_string00000404))
                .setView(container)
                //第二個位置當確認創建
                .setPositiveButton(getString(R.string.ipartapp_string00001038), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String text = input.getText().toString();

                        // An empty entry closes the dialog without a request, so the
                        // empty-nickname toast after it is never reached.
                        if(text == null || "".equals(text))
                            return;

                        switch (type) {

                            case 1:
                                if (text.equals(""))
                                    Toast.makeText(ProfileMyActivity.this, getString(R.string.ipartapp_string00000132), Toast.LENGTH_LONG).show();
                                else if(text.length() > 20)
                                    Toast.makeText(ProfileMyActivity.this, getString(R.string.ipartapp_string00000249), Toast.LENGTH_LONG).show();
                                else {
                                    // The request is sent without waiting for a reply, and the
                                    // local value and session update at once, whatever the server
                                    // answers.
                                    new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/me/index.php?", null, 10, -10)
                                            .addParam("nick",text)
                                            .prepare()
                                            .send();
                                    profile.nickname = text;

                                    UserSession.getInstance().setNickname(text);
                                    tv_name.setText(profile.nickname);
                                }
                                break;
                            case 2:
                                // A self-introduction needs at least 10 characters, the same limit
                                // finish() checks.
                                if (text.length() < 10)
                                    Toast.makeText(ProfileMyActivity.this, getString(R.string.ipartapp_string00000142), Toast.LENGTH_LONG).show();
                                else {
                                    new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/me/index.php?", null, 10, -10)
                                            .addParam("brief",text)
                                            .prepare()
                                            .send();
                                    profile.brief = text;
                                    tv_about.setText(profile.brief);
                                }
                                break;
                        }
                        // Runs even when validation failed, refreshing the whole screen and
                        // sending the edit broadcast again.
                        initViews();
                    }
                    //最後上面的.show()才會真的顯示
                }).setNegativeButton(getString(R.string.ipartapp_string00003130), null).show();
    }

    @Override
    public void finish() {
        if (this.getIntent().getBooleanExtra("isGetFree", false)) {
            if (profile.picUpload == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000146), Toast.LENGTH_LONG).show();
            } else if (profile.brief.length() < 10) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000142), Toast.LENGTH_LONG).show();
            } else if (profile.blood.contains("?")) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000135), Toast.LENGTH_LONG).show();
            } else if (profile.height.contains("0cm (0")) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000137), Toast.LENGTH_LONG).show();
            } else if (profile.weight.contains("0kg (0")) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001921), Toast.LENGTH_LONG).show();
            } else if (profile.relationshipDetail.equals("")) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00002160), Toast.LENGTH_LONG).show();
            } else {
                try {
                    // A first relationship entry of "0", a null array or an empty array all count
                    // as unfilled and keep the activity open.
                    if (profile.relationships.getString(0).equals("0")) {
                        Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000141), Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000141), Toast.LENGTH_LONG).show();
                    return;
                }
                // Clearing the flag lets a later finish() close normally; this branch does not
                // close the activity itself but submits the profile.
                this.getIntent().putExtra("isGetFree", false);
                profile.submitProfileEdit();
            }
        } else {
            super.finish();
        }
    }

    /*
        編輯資料後 需要重載資訊頁
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is photo upload and reloads only when the result reports a change; code 3 is the
        // info editor.
        if (requestCode == 1 && resultCode == RESULT_OK && data.getBooleanExtra("isChange", false)) {
            profile = new ProfileLoader(ProfileMyActivity.this, getIntent().getStringExtra("userId"));
            profile.loadProfile();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            profile = new ProfileLoader(ProfileMyActivity.this, getIntent().getStringExtra("userId"));
            profile.loadProfile();;
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            profile = new ProfileLoader(this, getIntent().getStringExtra("userId"));
            profile.loadProfile();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //更新照片
            case R.id.tv_edit_photo:
                // Request code 1 matches the photo branch in onActivityResult.
                UpLoadphotoActivity.start(this, profile.photos, profile.photoIcons, profile.photoAuditStatement, 1);
                break;

            case R.id.tv_name:
                showEditDialog(1);
                break;

            //更新個人基本資料
            case R.id.btn_edit_info:

                Bundle bundle = new Bundle();
                bundle.putString("birth",profile.birthday);
                bundle.putString("blood",profile.blood);
                bundle.putString("height",profile.height);
                bundle.putString("weight",profile.weight);
                bundle.putString("address",profile.location);
                bundle.putString("race",profile.raceCode);
                bundle.putString("job",profile.jobCode);
                bundle.putString("uMarriage",profile.relationshipDetail);
                // An absent relationship array is sent as "[]" so the editor always gets a JSON
                // array string.
                if (profile.relationships == null) {
                    bundle.putString("relationship", "[]");
                } else {

                    bundle.putString("relationship", profile.relationships.toString());
                }
                // Request code 3 makes onActivityResult reload the profile when the editor returns
                // RESULT_OK.
                EditorInformationActivity.start(this, bundle, 3);
                break;
            case R.id.btn_edit_about:
                showEditDialog(2);
                break;
        }
    }
}
