/*
 * Lets the user manage up to five profile photos: one large main slot and four small ones, filled
 * at start from parallel URL and index lists passed in the Intent. Tapping a slot opens a dialog
 * that starts a camera or gallery pick, deletes the photo, or swaps it into the main slot. A
 * picked image comes back through the PhotoPicker callbacks, is fetched to a file by Glide,
 * size-checked and uploaded as a multipart request. Every request reports back through the shared
 * handler, which closes the progress dialog and updates the tapped slot. Each slot remembers its
 * current URL as a view tag, and that is where the swap and save requests read it from.
 */
package v4.main.Profile.My;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privofen.android.R;

import app.helper.CommonUtils;

import ui.ProgressDialogHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import app.picker.PhotoPicker;

import app.config.ServerUrls;

import app.thread.HttpRequest;

import v4.android.IpairActivity;

import decoration.DensityUtil;
import decoration.ScreenUtils;

public class UpLoadphotoActivity extends IpairActivity implements View.OnClickListener, PhotoPicker.PickerCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.iv_photo1)
    ImageView iv_photo1;
    @BindView(R.id.iv_photo2)
    ImageView iv_photo2;
    @BindView(R.id.iv_photo3)
    ImageView iv_photo3;
    @BindView(R.id.iv_photo4)
    ImageView iv_photo4;
    @BindView(R.id.iv_photo5)
    ImageView iv_photo5;
    @BindView(R.id.tv_photoAuditStatement)
    TextView tv_photoAuditStatement;

    /**
     * Raw lists that onCreate replaces with the Intent's "photo" list; entries are cast to String
     * when read.
     */
    ArrayList photoUrls = new ArrayList();
    /**
     * Slot markers parallel to photoUrls: entry i tells which slot photoUrls entry i goes into.
     */
    ArrayList photoIndexes = new ArrayList();
    /**
     * Carries the id of the last tapped slot from onClick across the picker round trip, so
     * onImageEdited knows which slot to upload into.
     */
    Bundle pendingExtras = new Bundle();
    /**
     * Set by any upload, delete or swap and returned to the caller as "isChange" by finish, so the
     * caller knows to reload the profile.
     */
    boolean changed = false;
    File tempFile = null;

    /**
     * Launches the screen for a result; the caller gets RESULT_OK with the boolean "isChange"
     * extra in onActivityResult once this screen finishes.
     */
    public static void start(Activity activity, ArrayList imgUrlList,
                             ArrayList imgIndexList, String PhotoAuditStatement, int RequestCode) {
        Intent intent = new Intent(activity, UpLoadphotoActivity.class);
        intent.putStringArrayListExtra("photo", imgUrlList);
        intent.putStringArrayListExtra("index", imgIndexList);
        intent.putExtra("PhotoAuditStatement", PhotoAuditStatement);
        activity.startActivityForResult(intent, RequestCode);
    }

    /**
     * Loads the image asynchronously but sets the tag at once, so the tag holds the slot's URL
     * even before the image has loaded.
     */
    private void setImageFromUrl(String url, ImageView imageView) {
        Glide
                .with(this)
                .load(url)
                .centerCrop()
                .into(imageView);
        // Every slot stores its URL under the R.id.iv_photo1 key, not its own id; onClick,
        // saveChangedPhotos and the delete branch all read and clear that same key.
        imageView.setTag(R.id.iv_photo1, url);
    }

    /**
     * Sends one picked image for one slot. The form field name comes from the slot id, for example
     * iv_photo3 sends "photo3", and an id outside the five slots sends no file.
     */
    private void uploadPhotoFile(int imgViewId, File photoFile) {
        ProgressDialogHelper.showProgressDialog(this, getString(R.string.ipartapp_string00001952));
        // Replies arrive in the handler as what 71 (handled in its 71 case) or -71 (routed to
        // onNetworkError).
        HttpRequest req = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_mod_photo.php?", handler, 71, -71);
        switch (imgViewId) {
            case R.id.iv_photo1:
                req.addFile("photo1", photoFile);
                break;
            case R.id.iv_photo2:
                req.addFile("photo2", photoFile);
                break;
            case R.id.iv_photo3:
                req.addFile("photo3", photoFile);
                break;
            case R.id.iv_photo4:
                req.addFile("photo4", photoFile);
                break;
            case R.id.iv_photo5:
                req.addFile("photo5", photoFile);
                break;
        }
        // The handler reads "ViewId" back from the message data to choose the slot that receives
        // the returned URL.
        req.putDataInt("ViewId", imgViewId);
        req.putDataString("path", photoFile.getAbsolutePath());
        req.multipart().start();
        // Set as soon as the request starts, before any reply, so a failed upload still reports a
        // change.
        changed = true;
    }

    /**
     * Posts the URL currently shown in every slot, so the server stores the new order after a
     * swap; an empty slot is sent as "".
     */
    private void saveChangedPhotos() {
        changed = true;
        ProgressDialogHelper.showProgressDialog(this, getString(R.string.ipartapp_string00001952));
        HttpRequest req = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_mod_photo_change.php?", handler, 1);

        // Read without a null check, unlike the four small slots.
        String photo1Url = (String) iv_photo1.getTag(R.id.iv_photo1);
        String photo2Url = "";
        String photo3Url = "";
        String photo4Url = "";
        String photo5Url = "";
        if (iv_photo2.getTag(R.id.iv_photo1) != null)
            photo2Url = (String) iv_photo2.getTag(R.id.iv_photo1);
        if (iv_photo3.getTag(R.id.iv_photo1) != null)
            photo3Url = (String) iv_photo3.getTag(R.id.iv_photo1);
        if (iv_photo4.getTag(R.id.iv_photo1) != null)
            photo4Url = (String) iv_photo4.getTag(R.id.iv_photo1);
        if (iv_photo5.getTag(R.id.iv_photo1) != null)
            photo5Url = (String) iv_photo5.getTag(R.id.iv_photo1);

        req.addParam("photo1", photo1Url);
        req.addParam("photo2", photo2Url);
        req.addParam("photo3", photo3Url);
        req.addParam("photo4", photo4Url);
        req.addParam("photo5", photo5Url);
        // The token is the MD5 of all five URLs joined in slot order; for example "a", "b" and
        // three empty slots give md5("ab").
        req.addParam("token", CommonUtils.md5(photo1Url + photo2Url + photo3Url + photo4Url + photo5Url));

        req.post().start();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //显示返回键
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //隐藏默认标题
        title.setText(getString(R.string.ipartapp_string00001867));  //设置自定义标题
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * Always reports RESULT_OK, whether the user left by the back button or by the toolbar's up
     * arrow, so the caller decides on "isChange" alone.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("isChange", changed);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * Closes any progress dialog left open by the picker flow, then hands the result to
     * PhotoPicker, which in turn calls the PickerCallback methods below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ProgressDialogHelper.dismissProgressDialog(this);
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        String[] options;
        // Saved before the dialog opens, because the picker callbacks arrive later with no
        // reference to the tapped view.
        pendingExtras.putInt("ViewId", v.getId());
        // The main slot and empty slots offer only gallery and camera; a filled small slot also
        // offers delete and move to main. So choices 2 and 3 can only come from a filled small
        // slot.
        if (v.getId() == R.id.iv_photo1 || v.getTag(R.id.iv_photo1) == null) {
            options = new String[]{getString(R.string.ipartapp_string00000467), getString(R.string.ipartapp_string00002188)};
        } else {
            options = new String[]{getString(R.string.ipartapp_string00000467), getString(R.string.ipartapp_string00002188), getString(R.string.ipartapp_string00000432), getString(R.string.ipartapp_string00003158)};
        }
        new AlertDialog.Builder(this)
                .setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice index follows the options array order: 0 is the first string
                        // and 1 the second.
                        switch (which) {
                            case 1: // 拍照
                                photoPicker.openCamera();
                                break;
                            case 0: // 选择相簿照片
                                photoPicker.openGallery();
                                break;
                            case 2:
                                // The slot number sent is 1 to 5, matching iv_photo1 to iv_photo5.
                                HttpRequest req = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_del_photo.php?", handler, 558);
                                switch (v.getId()) {
                                    case R.id.iv_photo1:
                                        req.addIntParam("d_photo", 1);
                                        break;
                                    case R.id.iv_photo2:
                                        req.addIntParam("d_photo", 2);
                                        break;
                                    case R.id.iv_photo3:
                                        req.addIntParam("d_photo", 3);
                                        break;
                                    case R.id.iv_photo4:
                                        req.addIntParam("d_photo", 4);
                                        break;
                                    case R.id.iv_photo5:
                                        req.addIntParam("d_photo", 5);
                                        break;
                                }
                                ((ImageView) v).setImageDrawable(null);
                                v.setTag(R.id.iv_photo1, null);
                                req.post().start();
                                changed = true;
                                break;
                            // Swaps the URLs of the tapped slot and the main slot. Both are read
                            // before either is overwritten, because setImageFromUrl replaces the
                            // tag.
                            case 3:
                                String photoFileName1 = (String) iv_photo1.getTag(R.id.iv_photo1);
                                String photoFileName2 = (String) v.getTag(R.id.iv_photo1);
                                setImageFromUrl(photoFileName2, iv_photo1);
                                setImageFromUrl(photoFileName1, (ImageView) v);
                                // Runs after both tags have been swapped, so it posts the new
                                // order.
                                saveChangedPhotos();
                                break;
                        }
                    }
                })
                .show();
    }

    PhotoPicker photoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_profile_my_upload_photo);
        ButterKnife.bind(this);
        initToolbar();
        // This activity is both the host and the PickerCallback; the picker is cleared in
        // onDestroy.
        photoPicker = new PhotoPicker(this, this, true);
        // The main slot is a square as wide as the screen, with a 4dp margin on every side.
        LinearLayout.LayoutParams lp_photo1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(this));
        int padding = DensityUtil.dp2px(4);
        lp_photo1.setMargins(padding, padding, padding, padding);
        iv_photo1.setLayoutParams(lp_photo1);
        if (getIntent().getStringArrayListExtra("photo") != null)
            photoUrls = getIntent().getStringArrayListExtra("photo");
        if (getIntent().getStringArrayListExtra("index") != null)
            photoIndexes = getIntent().getStringArrayListExtra("index");
        String PhotoAuditStatement = getIntent().getStringExtra("PhotoAuditStatement");
        if (!"".equals(PhotoAuditStatement))
            tv_photoAuditStatement.setText(PhotoAuditStatement);
        int padding20 = DensityUtil.dp2px(20);
        // Each small slot shares the row by weight 1, and its height is a quarter of the screen
        // width less 20dp. For example, a 1080px screen where 20dp is 60px gives (1080 - 60) / 4 =
        // 255px.
        LinearLayout.LayoutParams lp_12345 = new LinearLayout.LayoutParams(0, (ScreenUtils.getScreenWidth(this) - padding20) / 4);
        lp_12345.setMargins(0, 0, 4, 0);
        lp_12345.weight = 1;
        iv_photo2.setLayoutParams(lp_12345);
        iv_photo3.setLayoutParams(lp_12345);
        iv_photo4.setLayoutParams(lp_12345);
        iv_photo5.setLayoutParams(lp_12345);
        // photoUrls must hold at least as many entries as photoIndexes. Each index is matched by
        // substring in the order 1 to 5, so "2" with URL u places u in iv_photo2, and an index
        // with none of the digits is skipped.
        for (int i = 0; i < photoIndexes.size(); i++) {
            String imgIndex = (String) photoIndexes.get(i);
            if (imgIndex.contains("1"))
                setImageFromUrl((String) photoUrls.get(i), iv_photo1);
            else if (imgIndex.contains("2"))
                setImageFromUrl((String) photoUrls.get(i), iv_photo2);
            else if (imgIndex.contains("3"))
                setImageFromUrl((String) photoUrls.get(i), iv_photo3);
            else if (imgIndex.contains("4"))
                setImageFromUrl((String) photoUrls.get(i), iv_photo4);
            else if (imgIndex.contains("5"))
                setImageFromUrl((String) photoUrls.get(i), iv_photo5);
        }

        iv_photo1.setOnClickListener(this);
        iv_photo2.setOnClickListener(this);
        iv_photo3.setOnClickListener(this);
        iv_photo4.setOnClickListener(this);
        iv_photo5.setOnClickListener(this);
    }

    /**
     * Clears the picker before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (photoPicker != null)
            photoPicker.clear();
        super.onDestroy();
    }

    /**
     * Forwards the permission result to PhotoPicker, which asks for the permissions it needs for
     * the camera or gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so leaving this way also passes through
     * finish and returns "isChange".
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Receives the replies of every request started here; each request's constructor chooses its
     * "what" codes. It runs on the thread that created the activity, so it can touch the views
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the dialog first for every message, including codes that reach default.
            ProgressDialogHelper.dismissProgressDialog(UpLoadphotoActivity.this);
            switch (msg.what) {
                case -71:
                case -1: {
                    onNetworkError(msg.getData().getInt("http_status"));
                    break;
                }
                // Reply to saveChangedPhotos: the status is only parsed, and just a parse failure
                // is reported, through onError.
                case 1: {
                    String rJsonStr = msg.getData().getString("result");
                    try {
                        JSONObject rJson = new JSONObject(rJsonStr);
                        rJson.getInt("s");
                    } catch (Exception e) {
                        onError(msg.getData().getString("result"), e);
                    }

                    break;
                }
                // Reply to uploadPhotoFile: on status 1 the returned "url" goes into the slot
                // named by ViewId, which also updates that slot's tag.
                case 71: {
                    try {
                        JSONObject rJson = new JSONObject(msg.getData().getString("result"));
                        int status = rJson.getInt("s");
                        if (status == 1) {
                            int viewId = msg.getData().getInt("ViewId");
                            switch (viewId) {
                                case R.id.iv_photo1:
                                    setImageFromUrl(rJson.getString("url"), UpLoadphotoActivity.this.iv_photo1);
                                    break;
                                case R.id.iv_photo2:
                                    setImageFromUrl(rJson.getString("url"), UpLoadphotoActivity.this.iv_photo2);
                                    break;
                                case R.id.iv_photo3:
                                    setImageFromUrl(rJson.getString("url"), UpLoadphotoActivity.this.iv_photo3);
                                    break;
                                case R.id.iv_photo4:
                                    setImageFromUrl(rJson.getString("url"), UpLoadphotoActivity.this.iv_photo4);
                                    break;
                                case R.id.iv_photo5:
                                    setImageFromUrl(rJson.getString("url"), UpLoadphotoActivity.this.iv_photo5);
                                    break;
                            }
                        } else {
                            // A server-provided "sysDesc" message is shown as is. Otherwise "e"
                            // holds a JSON string whose "1" field selects one of three messages,
                            // for -1, -2 and -3; any other value shows nothing.
                            if (rJson.has("sysDesc")) {
                                Toast.makeText(getApplicationContext(), rJson.optString("sysDesc"), Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject e = new JSONObject(rJson.getString("e"));
                                switch (Integer.parseInt(e.getString("1"))) {
                                    case -1:
                                        Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000119), Toast.LENGTH_SHORT).show();
                                        break;
                                    case -2:
                                        Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001954), Toast.LENGTH_SHORT).show();
                                        break;
                                    case -3:
                                        Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001953), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        onError(msg.getData().getString("result"), e);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onVideoCaptured() {

    }

    @Override
    public void onImageCaptured(Uri imageUri) {
        ProgressDialogHelper.showProgressDialog(this, getString(R.string.ipartapp_string00001929));
    }

    @Override
    public void onImagePicked(Uri imageUri) {
        ProgressDialogHelper.showProgressDialog(this, getString(R.string.ipartapp_string00001929));
    }

    @Override
    public void onVideoPicked(Uri videoFileUri) {

    }


    @Override
    public void onInvalidVideo() {

    }

    /**
     * Glide copies the edited image to a local file so its size can be checked and the file
     * uploaded as is.
     */
    @Override
    public void onImageEdited(Uri imageUri) {
        Glide.with(this)
                .load(imageUri)
                .downloadOnly(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(File file, Transition transition) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, only the width and height are read, so no
                        // pixels are loaded into memory.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        // Both sides must be at least 720; for example 1080x720 is uploaded, while
                        // 1080x719 only shows a toast.
                        int h = options.outHeight;
                        int w = options.outWidth;
                        // only upload images of at least 720x720
                        if (h >= 720 && w >= 720) {
                            // The slot id is the one saved by onClick when the dialog opened.
                            uploadPhotoFile(pendingExtras.getInt("ViewId"), file);
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00004199), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    @Override
    public void onVideoCropped(Uri uri) {

    }

    @Override
    public void onCancelled() {

    }
}
