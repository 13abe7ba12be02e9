package v4.main.Message.Group;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.helper.DateFormats;
import app.picker.ImagePagerAdapter;
import app.thread.HttpRequest;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import v4.android.IpairActivity;
import v4.main.Message.Group.model.GroupMessage;
import v4.main.ui.IpairViewPager;

/**
 * Full-screen pager over group photos with poster info, a download button and an optional delete.
 * The message list and the URL list are expected to share indexes.
 */
public class GroupPhotosShowActivity extends IpairActivity implements View.OnClickListener {

    @BindView(R.id.viewpager)
    IpairViewPager viewPager;
    @BindView(R.id.indicator_default)
    CircleIndicator circleIndicator;
    @BindView(R.id.ibtn_delete)
    ImageButton ibtn_delete;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_download)
    ImageView iv_download;

    ImagePagerAdapter pagerAdapter;
    boolean deleted = false;
    private ArrayList<String> photoPaths;
    private ArrayList<GroupMessage> messages = new ArrayList<>();
    private DownloadManager downloadManager;
    /**
     * The messages travel as a Serializable extra, so GroupMessage must stay serializable.
     */
    public static void start(Activity activity, ArrayList<String> images, ArrayList<GroupMessage> message, int position) {
        Intent intent = new Intent(activity, GroupPhotosShowActivity.class);
        intent.putExtra("DATA_POSITION", position);
        intent.putExtra("TYPE_OF_MESSAGE", message);
        intent.putStringArrayListExtra("DATA_IMAGE", images);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {

    }
    /**
     * The result carries the last viewed index and whether anything was deleted, whatever way the
     * screen is closed.
     */
    @SuppressWarnings("all")
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("index", viewPager.getCurrentItem());
        intent.putExtra("isDelete", deleted);
        setResult(Activity.RESULT_OK, intent);
        super.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_group_photo_show);
        ButterKnife.bind(this);
        setTransparentStatusBar();

        if(getIntent()!=null){
            if(getIntent().hasExtra("TYPE_OF_MESSAGE")){
                messages = (ArrayList<GroupMessage>) getIntent().getSerializableExtra("TYPE_OF_MESSAGE");
            }

        }

        // Delete is only offered when the caller sets TYPE_OF_ALBUM. The grid screen does not set
        // it.
        if (getIntent().getBooleanExtra("TYPE_OF_ALBUM", false)) {
            ibtn_delete.setVisibility(View.VISIBLE);
            ibtn_delete.setOnClickListener(this);
        }

        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        photoPaths = getIntent().getStringArrayListExtra("DATA_IMAGE");
        pagerAdapter.setItems(photoPaths);

        viewPager.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewPager);
        int position = getIntent().getIntExtra("DATA_POSITION", 0);
        // The page is set before the observer and listener are registered, so the first showPhoto
        // call is made by hand.
        viewPager.setCurrentItem(position);
        pagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());


        showPhoto(position);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPhoto(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadCurrentPhoto();
            }
        });
        // The receiver is not exported, so it only gets the system download-complete broadcast. It
        // is unregistered in onDestroy.
        ContextCompat.registerReceiver(this,downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void downloadCurrentPhoto(){
        // Below Android 13 without permission, this asks for it and returns. The user has to tap
        // download again once it is granted.
        if(checkStoragePermission((Activity)context)){
            downloadPhoto(photoPaths.get(viewPager.getCurrentItem()));
        }
    }
    /**
     * It reads the parallel message list by position, so that list must be at least as long as the
     * photo list.
     */
    private void showPhoto(int position){
        Glide.with(context).load(messages.get(position).album_path).centerCrop().into(iv_photo);
        tv_user_name.setText(messages.get(position).nickname);
        tv_time.setText(DateFormats.formatDateTimeSeconds(context,messages.get(position).msg_ts));
    }

    public static boolean checkStoragePermission(Activity activity) {
        // If version is android 13 we not need permission for save image
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
            return false;
        }else {
            // Permission has already been granted
            // You can go forward to write your operation with the file
            return true;
        }
    }
    private void setTransparentStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }
    /**
     * A toast shows for every finished download broadcast the app receives, not only ones this
     * screen started.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Context activityContext = GroupPhotosShowActivity.this.context;
            CommonUtils.showToast(activityContext,activityContext.getString(R.string.ipartapp_string00000524));
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ibtn_delete) {
            new AlertDialog.Builder(this, R.style.IpairDialogStyle)
                    .setMessage(R.string.ipartapp_string00000388)
                    .setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The local page is removed and reindexed before the server call. If
                            // the last page was removed, the index steps back one.
                            int index = viewPager.getCurrentItem();
                            String url = (String) pagerAdapter.getItems().get(index);
                            pagerAdapter.getItems().remove(index);
                            messages.remove(index);
                            pagerAdapter.notifyDataSetChanged();
                            circleIndicator.setViewPager(viewPager);
                            if (index >= pagerAdapter.getItems().size())
                                index--;

                            viewPager.setCurrentItem(index, false);
                            if (pagerAdapter.getItems().size() > 0) {
                                showPhoto(index);
                            }

                            String action = ServerUrls.scheme + ServerUrls.host + "/api/apps/gt/me/index.php?";
                            // This is fire-and-forget: with no handler, a failed server delete is
                            // not reported, and the local removal stays.
                            HttpRequest h = new HttpRequest(action, null, 558);
                            h.addParam("type", "dropPhoto");
                            h.addParam("photo", url);
                            h.setPostMethod();
                            h.execute();
                            dialog.dismiss();
                            deleted = true;
                            // Deleting the last photo closes the screen, and the result still
                            // reports the deletion.
                            if (pagerAdapter.getItems().size() == 0) {
                                finish();
                            }
                        }
                    })
                    .setNegativeButton(R.string.ipartapp_string00003130, null)
                    .show();
        }
    }
    /**
     * Saves into public Downloads under a millisecond-timestamp name with a .jpg extension, and
     * never over roaming. An invalid URL or a failed enqueue is only logged.
     */
    public void downloadPhoto(String url){
        try {
            downloadManager=(DownloadManager)getSystemService(DOWNLOAD_SERVICE);
            Uri http = Uri.parse(url);
            DownloadManager.Request req = new DownloadManager.Request(http);
            req.setAllowedOverRoaming(false);
            req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, System.currentTimeMillis() + ".jpg");
            downloadManager.enqueue(req);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
