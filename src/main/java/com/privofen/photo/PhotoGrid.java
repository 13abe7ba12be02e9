package com.privofen.photo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.ProfileV2.openGallery;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Grid of one user's photos, paged from the server; the profile owner also gets an upload button
 * and can have deleted photos dropped from the list.
 */
public class PhotoGrid extends IpartActivity {
    GridView gridView;
    String oPath;
    String sPath;
    Adapter adapter;

    @Override
    public void finish() {
        // Result 89 is always set on exit, so the caller sees this screen as having possibly
        // changed photos even when nothing was uploaded or deleted.
        setResult(89);
        super.finish();
    }

    int RESULT_LOAD_IMAGE = 1;
    private ProgressDialog m_progress = null;


    ArrayList<String> arrayList = new ArrayList<String>();
    /**
     * Owner of the photos shown; compared with UserConfig.UNO to decide between own-photo and
     * other-user behaviour.
     */
    int tno = 1;
    /**
     * null means the first page has not been requested yet, "" means the server reported no
     * further page, anything else is the next page URL.
     */
    String nxtUri = null;
    boolean isLoading = false;
    View nodata = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photogrid);
        Error_log.SaveTrack("看照片列表");
        Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "看照片列表", 0);
        // Cell side is a third of the screen width, e.g. 1080 px gives 360 px cells.
        nine_rect_size = (short) (Resources.getSystem().getDisplayMetrics().widthPixels / 3.0);

        try {
            // A missing "tno" extra throws here and closes the screen.
            tno = this.getIntent().getExtras().getInt("tno");
            if (tno != UserConfig.UNO) {
                findViewById(R.id.ibtn_add).setVisibility(View.GONE);
            } else {
                // The flag stays raised until onDestroy clears it.
                AppConfig.CAMERA_WORK = true;
                // "size" is the photo count passed in by the caller; zero shows the empty
                // placeholder, which also opens the gallery when tapped.
                if (this.getIntent().getExtras().getInt("size") == 0) {

                    if (nodata == null) {
                        nodata = ((ViewStub) findViewById(R.id.viewstub)).inflate();
                        nodata.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openAlbumIntent();
                            }
                        });
                    } else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                }

            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        gridView = (GridView) findViewById(R.id.gridView);

        gridView.setSelector(R.drawable.gridselector);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Builds full-size URLs for every loaded photo so the viewer can page through all
                // of them, starting at the tapped index.
                final String[] arr = new String[arrayList.size()];
                short k = 0;
                for (String i2 : arrayList) {
                    arr[k] = oPath + arrayList.get(k);
                    k++;
                }
                Intent it;
                if (UserConfig.UNO == tno) {
                    it = new Intent(self, PhotoShowMy.class);
                } else
                    it = new Intent(self, PhotoShow.class);
                it.putExtra("photos", arr);
                it.putExtra("index", (int) l);
                // The viewer's result comes back with result code 89 and is handled in
                // onActivityResult.
                self.startActivityForResult(it, 117);

            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                         @Override
                                         public void onScrollStateChanged(AbsListView absListView, int i) {

                                         }

                                         @Override
                                         public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                             // Loads the next page when the last cell is visible.
                                             // No load has started when the grid is first laid out
                                             // with zero items, so the first page is requested
                                             // from here.
                                             if (!isLoading && firstVisibleItem + visibleItemCount >= totalItemCount && !"".equals(nxtUri)) {
                                                 load();
                                             }
                                         }
                                     }

        );
        adapter = new Adapter();

        gridView.setAdapter(adapter);

        addphoto();
    }

    int nine_rect_size;

    void addphoto() {
        findViewById(R.id.ibtn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbumIntent();
            }
        });

    }

    private void openAlbumIntent() {
        Intent intent = new Intent(this, openGallery.class);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    void load() {
        // The guard keeps a second request from starting while one is still in flight. The flag is
        // cleared only after a page is parsed without error.
        if (!isLoading) {
            isLoading = true;
            // The first page uses the fixed endpoint; later pages use the server-supplied URL with
            // the same parameters.
            if (nxtUri == null)
                new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/me/index.php?", handler, 1)
                        .set_paraData("type", "photos").set_paraData("fno", tno).setGet().start();
            else
                new HttpLoader(nxtUri, handler, 1).set_paraData("type", "photos").set_paraData
                        ("fno", tno).setGet().start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.CAMERA_WORK = false;
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    try {

                        Gson gson = new Gson();

                        // oPath is the prefix for full-size images and sPath the prefix for
                        // thumbnails; each photo entry is a suffix appended to both.
                        PhotoRes res =
                                gson.fromJson(msg.getData().getString("result"), new TypeToken<PhotoRes>() {
                                }.getType());
                        oPath = res.oPath;
                        sPath = res.sPath;
                        if (res.photo != null && res.photo.length > 0) {

                            for (String s : res.photo) {
                                arrayList.add(s);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // A missing next link becomes "", which stops the scroll listener from
                        // loading again.
                        nxtUri = res.nxtUri == null ? "" : res.nxtUri;

                        isLoading = false;

                    } catch (NumberFormatException e) {

                        Error_log.ipart_ErrProcess(e, msg);
                    } catch (Exception e) {
                        // Any other parse failure closes the screen.
                        finish();
                    }
                    break;


                // Reply to a photo upload. The progress dialog is closed first whatever the
                // outcome.
                case 71:
                    if (null != m_progress) {
                        m_progress.dismiss();
                        m_progress = null;
                    }
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        // s == 1 means success; the whole list is reloaded and the empty
                        // placeholder is hidden.
                        if (json.getInt("s") == 1) {
                            RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001133));
                            reload();

                            if (nodata != null)
                                nodata.setVisibility(View.GONE);
                            return;
                        }
                        // Negative codes map to specific messages; any other value gets a generic
                        // failure toast.
                        switch (json.getInt("s")) {
                            case -1:
                                Toast.makeText(self, self.getResources()
                                        .getString(R.string.ipartapp_string00000119), Toast.LENGTH_SHORT).show();
                                break;
                            case -2:
                                Toast.makeText(
                                        self,
                                        self.getResources().getString(
                                                R.string.ipartapp_string00001953),
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case -3:
                                Toast.makeText(
                                        self,
                                        self.getResources().getString(
                                                R.string.ipartapp_string00001954),
                                        Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001134));
                                break;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Upload request failed, for example by timeout.
                case -71:
                    if (null != m_progress) {
                        m_progress.dismiss();
                        m_progress = null;
                    }
                    try {
                        RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001434));
                        Error_log.SaveToEventDB("PHOTO_UPLOAD", "FAIL", "may be timeout", "");
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    }
                    break;
            }
        }
    };


    /**
     * Clears the list and refetches the first page. nxtUri and isLoading are left as they are, so
     * a scroll can start a second load while this one is running.
     */
    void reload() {
        setResult(89);

        arrayList.clear();

        new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/me/index.php?", handler, 1)
                .set_paraData("type", "photos").set_paraData("fno", tno).setGet().start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deleted photos come back from the viewer as full-size URLs in "dList". Each one matching
        // oPath plus a list entry is removed locally, without asking the server again.
        if (resultCode == 89 && null != data) {
            RareFunction.debug("start:", 2);
            ArrayList<String> dList = (ArrayList<String>) data.getSerializableExtra("dList");
            if (dList.size() > 0) {

                Iterator<String> ir = arrayList.iterator();
                while (ir.hasNext()) {
                    String str = ir.next();
                    str = oPath + str;
                    RareFunction.debug("Search:" + oPath + str, 3);
                    for (short i = 0; i < dList.size(); i++) {
                        RareFunction.debug("dList Search:" + dList.get(i), 2);
                        if (str.equals(dList.get(i))) {
                            RareFunction.debug("Find:" + str, 4);
                            // Removing the match from dList lets one URL remove only one entry and
                            // lets the outer loop stop once every URL has been found.
                            dList.remove(i);
                            ir.remove();
                            break;
                        }
                    }
                    if (dList.size() == 0)
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Gallery returned a file path. An empty or unreadable path cancels the upload.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {// 圖庫返回結果
            String path = "";
            try {
                path = data.getExtras().getString("path");
                if (path.equals(""))
                    return;
            } catch (Exception e) {
                return;
            }
            new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN_PHOTO + "/api/apps/photo/upload.php?", handler, 71, -71)
                    .set_paraData("photo", new File(path))
                    .set_paraData("title", "Upload From App")
                    .setFilePost().start();

            // The dialog is reused if it already exists.
            if (null == m_progress)
                m_progress = new ProgressDialog(self);
            m_progress.setMessage(getResources().getString(R.string.ipartapp_string00002211));
            m_progress.show();

        }

    }

    /**
     * Shape of the Gson-parsed page reply; field names must match the JSON keys.
     */
    class PhotoRes {
        String oPath, sPath;
        String[] photo;
        String nxtUri = null;
    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = new ImageView(self);
            }
            ((ImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);

            ((ImageView) convertView).setMinimumHeight(nine_rect_size);
            ((ImageView) convertView).setMinimumWidth(nine_rect_size);
            ((ImageView) convertView).setMaxHeight(nine_rect_size);
            ((ImageView) convertView).setMaxWidth(nine_rect_size);


            // Cells load thumbnails through the sPath prefix; taps open full-size images through
            // oPath.
            IpartImageCenterV2.LoaderByCache_Rect(sPath + (arrayList.get(i)), (ImageView) convertView);
            return convertView;
        }
    }
}
