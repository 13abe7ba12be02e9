package com.privofen.murmur;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;
import com.privofen.ui.MyScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A three-column grid of one user's post photos, 20 per page, with more loaded when the scroll
 * view reaches the bottom.
 */
public class MurMur_OnlyPicList extends IpartActivity {
	Activity m_activity;
	boolean isEnd = false;
	boolean m_loadingMore = false;

	LinearLayout table = null;
	LinearLayout tr = null;
	int uno = 0;
	int max_width = 1;
	short page = 0;
	byte col_num = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.murmur_onlypic_list);

		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
			}
		});

		m_activity = this;
		Error_log.SaveTrack("心情貼只看圖");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "心情貼只看圖", 0);
		uno = getIntent().getExtras().getInt("uno");
		if (uno > 0) {
			// Each cell is a square one third of the screen wide; this value is also used as the
			// row height.
			max_width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 3.0);
			loadData();
			MyScrollView scrollView = (MyScrollView) findViewById(ipart.ad.R.id.scrollView);
			// The grid is one vertical column of rows, the scroll view's only child.
			table = new LinearLayout(this);
			table.setOrientation(LinearLayout.VERTICAL);
			scrollView.addView(table);
			scrollView.setOnScrollListener(scrollBottomListener);
		} else {
			// Without a positive uno there is nothing to show, so the screen closes.
			finish();
		}
	}

	void loadData() {
		// The first page resets the shared static list that PhotoShowMeMurMur pages through; only
		// a new first page clears it.
		if (page == 0)
			PhotoShowMeMurMur.Tarr.clear();
		m_loadingMore = true;
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol
				+ AppConfig.HOST_DOMAIN
				+ "/api/apps/moodpost/get_photo_all.php?", handler,
				1, -1);
		http.set_paraData("uno", uno);
		http.set_paraData("page", page);
		http.set_paraData("page_data", 20);
		http.set_paraData("mobile_width", Resources.getSystem()
				.getDisplayMetrics().widthPixels);
		http.setPost().start();
	}

	private MyScrollView.ScrollListener scrollBottomListener = new MyScrollView.ScrollListener() {

		@Override
		public void onScrollUp() {

		}

		@Override
		public void onScrollTop() {

		}

		@Override
		public void onScrollDown() {

		}

		@Override
		public void onScrollBottom() {
			if (m_loadingMore || isEnd) {

			} else {
				loadData();
			}
		}
	};

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data1 = msg.getData();
			m_loadingMore = false;
			switch (msg.what) {
			case 1:
				try {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							max_width);
					lp.weight = 1;
					JSONObject json = new JSONObject(data1.getString("result"));
					if (json.getInt("s") == 1) {
						// page advances only on success, so a failed request asks for the same
						// page again.
						page++;
						JSONArray arr = json.getJSONArray("data");
						for (byte i = 0; i < arr.length(); i++) {
							// A bad item is logged and skipped without stopping the others, but
							// rows added before the failure stay in the grid.
							try {
								final onlyPicItem item = new onlyPicItem();
								item.t = arr.getJSONObject(i).getString(
										"timestamp");
								item.user_nickname = arr.getJSONObject(i)
										.getString("user_nickname");
								item.uno = arr.getJSONObject(i).getInt(
										"user_no");
								item.image_id = arr.getJSONObject(i).getString(
										"image_photo_id");
								item.image = arr.getJSONObject(i).getString(
										"image_ori");
								item.reply_cnt = arr.getJSONObject(i).getInt(
										"reply_cnt");
								item.good_cnt = arr.getJSONObject(i).getInt(
										"good_cnt");
								item.msg = arr.getJSONObject(i).getString("msg");
								// Items are added in the same order as the grid, so the index
								// below matches the position PhotoShowMeMurMur opens.
								PhotoShowMeMurMur.Tarr.add(item);
								ImageView iv = new ImageView(m_activity);
								iv.setTag(item);
								IpartImageCenterV2.LoaderByCache_Rect(arr.getJSONObject(i)
										.getString("image_ori"), iv);
								iv.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent it = new Intent(m_activity,
												PhotoShowMeMurMur.class);
										// lastIndexOf works by identity because onlyPicItem's
										// equality is not defined here; each item is a new object.
										it.putExtra("index",
												PhotoShowMeMurMur.Tarr
														.lastIndexOf(item));
										m_activity.startActivityForResult(it, 117);
										m_activity.overridePendingTransition(
												R.anim.slid_left,
												R.anim.slid_out_left);
									}
								});
								// Starts a new row for the first image and after every third:
								// col_num reaches 0, 1, 2, then the next check sees 2 >= 2 and
								// starts a new row. The row then begins at 0, so the new image
								// fills column 0.
								if (tr == null || col_num++ >= 2) {
									tr = new LinearLayout(m_activity);
									table.addView(tr);
									col_num = 0;
								}
								tr.addView(iv, lp);
							} catch (JSONException e) {
								Error_log.ipart_ErrProcess(e, msg);
							}
						}
					} else if (json.getInt("s") == 0) {
						// s == 0 means no more pages, so scrolling stops loading.
						isEnd = true;
					} else {
						Error_log.ipart_ErrMsg(m_activity, json.getString("sysType"), json.getString("sysDesc"));
					}

				} catch (JSONException e) {
					Error_log.ipart_ErrProcess(e, msg);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg);
				}
				break;
			}
		}
	};

}
