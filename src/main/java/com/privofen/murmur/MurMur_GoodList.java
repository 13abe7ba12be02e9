package com.privofen.murmur;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;
import com.privofen.ui.MyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through the users who liked one post, 15 per request, loading more as the list reaches its
 * end.
 */
public class MurMur_GoodList extends IpartFragment {

	View html;
	MyListView myListView1;
	PeopleAdapter m_adapter;
	ArrayList<People> Item_arrs = new ArrayList<People>();
	byte page = 0;
	boolean m_loadingMore = false;
	boolean isEnd = false;
	String t;

	public static MurMur_GoodList newInstance(String t) {
		MurMur_GoodList m = new MurMur_GoodList();
		Bundle b = new Bundle();
		b.putString("t", t);
		m.setArguments(b);
		return m;
	}

	/**
	 * Arguments are passed to super so they are kept when the system recreates the fragment, and t
	 * is read from them.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if (args != null && args.containsKey("t")) {
			t = args.getString("t");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).setNowScreenName("心情貼按讚列表");
		html = inflater.inflate(R.layout.murmur_goodlist, null);

		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				self.ClosedisplayALLFragment();
			}
		});
		
		myListView1 = (MyListView) html.findViewById(R.id.myListView1);
		m_adapter = new PeopleAdapter(self, R.layout.murmur_notice_item,
				Item_arrs);
		myListView1.setAdapter(m_adapter);
		myListView1.setOnScrollListener(PagerScrollListener);
		load();
		return html;
	}

	/**
	 * The flag is set before the request so that scroll callbacks cannot start a second request
	 * while one is running.
	 */
	void load() {
		m_loadingMore = true;
		html.findViewById(R.id.ll_loading).setVisibility(View.VISIBLE);
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol
				+ AppConfig.HOST_DOMAIN
				+ "/api/apps/moodpost/get_good_all.php?", handler,
				1, -1);
		http.set_paraData("t", t);
		// page is incremented after being sent, so the first request asks for page 0. As a byte it
		// wraps to negative after 127 pages.
		http.set_paraData("page", page++);
		http.set_paraData("page_data", 15);
		http.setGet().setKeepAlive().start();
	}

	private AbsListView.OnScrollListener PagerScrollListener = new AbsListView.OnScrollListener() {
		// 配合滾動塞入分頁訊息
		@Override
		public void onScroll(AbsListView view, final int firstVisibleItem,
				final int visibleItemCount, final int totalItemCount) {
				myListView1.setFirstItemIndex(firstVisibleItem);
				// Runs when the last row is visible, including on first layout. An empty list
				// gives 0 + 0 == 0, and the isLoading/isEnd check then stops a second load.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {

					if (m_loadingMore || isEnd) {

					} else {
						load();
					}
				}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}
	};

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data1 = msg.getData();
			// Cleared for every message, so a failed request (-1) also allows a retry on the next
			// scroll.
			m_loadingMore = false;
			switch (msg.what) {
			case 12345:
				// 12345 reloads from scratch: reset the page, clear the rows, and fetch page 0
				// again.
				page = 0;
				Item_arrs.clear();
				load();
				m_adapter.notifyDataSetChanged();
				break;
			case -1:
				html.findViewById(R.id.ll_loading).setVisibility(View.GONE);
				break;
			case 1:
				try {
					html.findViewById(R.id.ll_loading).setVisibility(View.GONE);
					JSONObject json = new JSONObject(data1.getString("result"));
					if (json.getInt("s") == 1) {
						JSONArray arr = json.getJSONArray("data");
						// A short page means nothing is left to fetch. A full page of exactly 15
						// at the real end costs one more request, which should return s == 0.
						if (arr.length() < 15)
							isEnd = true;
						// The byte index is fine here because pages are at most 15 items long.
						for (byte i = 0; i < arr.length(); i++) {
							JSONObject item = arr.getJSONObject(i);
							People ppl = new People();
							ppl.userPic = item.getString("userPic_c");
							ppl.user_nickname = item.getString("user_nickname");
							ppl.show_date = item.getString("show_date");
							ppl.title = item.getString("title2");
							ppl.user_no = item.getInt("user_no");
							ppl.user_sex = item.getString("user_sex");
							ppl.user_age = item.getInt("user_age");
							Item_arrs.add(ppl);
						}
						m_adapter.notifyDataSetChanged();
					} else if (json.getInt("s") == 0) {
						isEnd = true;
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

	class People {
		String userPic;
		String user_nickname;
		String show_date;
		String title;
		int user_no;
		String user_sex;
		int user_age;
	}

	class PeopleAdapter extends ArrayAdapter<People> {

		public PeopleAdapter(Activity context, int textViewResourceId,
				ArrayList<People> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;
			if (v == null) {
				holder = new ViewHolder();
				LayoutInflater vi = (LayoutInflater) self
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.murmur_goodlist_item, null);
				holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
				holder.tv_nicename = (TextView) v
						.findViewById(R.id.tv_nickname);
				holder.tv_msg = (TextView) v.findViewById(R.id.tv_moreinfo);
				holder.tv_date = (TextView) v.findViewById(R.id.tv_time);
				holder.tv_date.setPadding(0, 0, 0, 6);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			final People p = MurMur_GoodList.this.Item_arrs.get(position);
			if (p != null) {
				IpartImageCenterV2.LoaderByCache_Rect(p.userPic,
						holder.iv_photo);
				holder.tv_nicename.setText(p.user_nickname + ", " + p.user_age);
				try{
					// title2 is expected to look like "a,b" and is shown as "a | b". With fewer
					// than two parts, arr[1] throws and the raw title is shown instead.
					String[] arr = p.title.split(",");
					holder.tv_msg.setText(arr[0] + " | " + arr[1]);
				} catch(Exception e) {
					holder.tv_msg.setText(p.title);
				}
				holder.tv_date.setText(p.show_date);
				v.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Tapping your own entry does nothing; any other user opens that profile.
						if (UserConfig.UNO != p.user_no) {
							self.OtherProfileClick(p.user_no);
						}
					}
				});
			}
			return v;
		}

		class ViewHolder {
			ImageView iv_photo;
			TextView tv_nicename;
			TextView tv_msg;
			TextView tv_date;
		}
	}
}
