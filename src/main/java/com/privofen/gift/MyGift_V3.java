package com.privofen.gift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment listing the user's received gifts, loaded page by page; page is the next page index to
 * request and advances only after a successful parse.
 */
public class MyGift_V3 extends IpartFragment {
	MyGiftAdapter adapter;
	ListView ls;
	SwipeRefreshLayout refresh;

	int page = 0;
	int get_count = 10;

	private boolean m_loadingMore = false;
	private boolean isEnd = false;
	private int load_gen = 0;

	ArrayList<MyGiftItem> gifts = new ArrayList<MyGiftItem>();

	static public IpartFragment newInstance() {
		return new MyGift_V3();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).setNowScreenName("我的禮物");
		html = inflater.inflate(R.layout.gift_v3_mylist, null);

		adapter = new MyGiftAdapter();

		ls = (ListView) html.findViewById(R.id.listView);
		refresh = (SwipeRefreshLayout) html
				.findViewById(R.id.swipyrefreshlayout);
		refresh.setColorSchemeResources(R.color.title_background);

		html.findViewById(R.id.btn_home).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						self.ClosedisplayALLFragment();
					}
				});

		html.findViewById(R.id.div_menu2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						self.SendGiftListClick();
					}
				});

		html.findViewById(R.id.div_menu3).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						self.Gift_WishList();
					}
				});

		self.unreadCenter.ClearMyGiftUnread();
		if (self.unreadCenter.getWishGiftUnread() > 0) {
			html.findViewById(R.id.tv_sub_unread).setVisibility(View.VISIBLE);
			if (self.unreadCenter.getWishGiftUnread() > 98)
				((TextView) html.findViewById(R.id.tv_sub_unread))
						.setText("99+");
			else
				((TextView) html.findViewById(R.id.tv_sub_unread)).setText(String
						.valueOf(self.unreadCenter.getWishGiftUnread()));
		} else {
			html.findViewById(R.id.tv_sub_unread).setVisibility(View.GONE);
		}

		ls.setOnItemClickListener(null);
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page 0 and empties the list first, so the new
				// first page is not appended after stale rows.
				page = 0;
				isEnd = false;
				load_gen++;
				m_loadingMore = false;
				gifts.clear();
				adapter.notifyDataSetChanged();
				load_data();
			}
		});

		ls.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView absListView, int i) {
			}

			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// m_loadingMore blocks a second request while one is in flight; isEnd is set once
				// the server reports an empty box, after which scrolling never triggers another
				// load.
				if (m_loadingMore || isEnd)
					return;
				// Loads ahead of the bottom: with 5 rows visible of 30, it fires once
				// firstVisibleItem + 5 >= 20, that is, two screens before the end.
				if (firstVisibleItem + visibleItemCount >= totalItemCount
						- visibleItemCount * 2) { // 讀取下一頁
					load_data();
					// Posted so the spinner is set after the current layout pass; setting it
					// directly inside onScroll may not show.
					refresh.post(new Runnable() {
						@Override
						public void run() {
							refresh.setRefreshing(true);
						}
					});
				}
			}

		});

		// The request starts before initAdapter replaces the adapter; this works because the
		// response arrives through the handler on the main thread after onCreateView returns.
		load_data();
		initAdapter();

		return html;
	}

	void initAdapter() {
		adapter = new MyGiftAdapter();
		ls.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		RareFunction.debug("requestCode:" + requestCode, 3);
		// 3367 is the request code used for GiftDialog below; result 647234 from it asks the
		// server to open all new gifts, answered on handler what 9.
		if (requestCode == 3367) {
			switch (resultCode) {
			case 647234:
				HttpLoader hl2 = new HttpLoader(AppConfig.HttpProtocol
						+ AppConfig.HOST_DOMAIN
						+ "/api/apps/gbox/gbox_new_open_all.php?", handler, 9,
						-1);
				hl2.setGet().start();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void parse_gifts(String respon) {
		try {
			JSONObject json = new JSONObject(respon);
			switch (json.getInt("s")) {
			// s == 0 means an empty gift box and ends paging; any later page returning 0 also
			// stops further loads.
			case 0: // 禮物盒空的
				isEnd = true;
				break;
			case 1: // success
				JSONArray array = json.getJSONArray("data");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat sdf_MD = new SimpleDateFormat("MM-dd");
				SimpleDateFormat sdf_HM = new SimpleDateFormat("HH:mm");

				for (int i = 0; i < array.length(); i++) {
					// A gift missing any required field is skipped on its own rather than failing
					// the whole page.
					try {
						JSONObject per_gift = array.getJSONObject(i);
						MyGiftItem gift = new MyGiftItem();

						gift.gid = per_gift.getInt("id");
						gift.YMD = per_gift.getString("YMD");

						gift.title = per_gift.getString("title");
						gift.type = per_gift.getInt("type");
						gift.msg = per_gift.getString("msg");
						gift.img = per_gift.getString("img");
						gift.give_user_sex = per_gift
								.getString("give_user_sex");

						gift.create_dt = per_gift.getString("create_d");
						gift.give_vip_level = per_gift.getInt("give_vip_level");
						gift.give_online = per_gift.getInt("give_online");
						gift.expire_dt = per_gift.getString("expire_dt");
						gift.isReply = false;

						gift.user_no = per_gift.getString("give_user_no"); 
						gift.user_pic = per_gift.getString("give_user_pic");
						gift.user_age = per_gift.getString("give_user_age");
						gift.user_from = per_gift.getString("give_user_from");
						gift.user_job = per_gift.getString("give_user_job");
						gift.user_nickname = per_gift
								.getString("give_user_nickname");

						// Only type 8 gifts carry the pickup fields; for other types isReply stays
						// false and the pickup fields keep their defaults.
						if (gift.type == 8) {
							gift.isReply = per_gift.getInt("is_reply") == 1;
							gift.familymart_gift_id = per_gift
									.getInt("familymart_gift_id");
							gift.familymart_gift_pin = per_gift
									.getString("familymart_gift_pin");
							gift.isReceive = per_gift
									.getInt("familymart_gift_open_status") == 1;
							// The open date is read only when the gift has been received,
							// otherwise it is set to an empty string.
							if (gift.isReceive)
								gift.familymart_gift_open_dt = per_gift
										.getString("familymart_gift_open_dt");
							else
								gift.familymart_gift_open_dt = "";
							gift.recycle = per_gift.getInt("familymart_gift_recycle") == 1;
						}

						gifts.add(gift);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}// for
				// The new-gift dialog is shown only for the first page, so scrolling further pages
				// never repeats it.
				if (page == 0) {
					int new_count = json.getInt("new_cnt");
					adapter.notifyDataSetChanged();
					if (new_count > 0) {
						Intent it = new Intent(self, GiftDialog.class);
						it.putExtra("title", "ipart");
						it.putExtra("body", StringParser.iPairStrFormat(
								self.getString(R.string.ipartapp_string00000014),
								String.valueOf(new_count)));
						self.startActivityForResult(it, 3367);
					}
				}
				// Incremented only on success; on an error status or exception the same page is
				// requested again next time.
				page++;
				adapter.notifyDataSetChanged();
				break;
			default:
				Error_log.ipart_ErrMsg(self, json.getString("sysType"),
						json.getString("sysDesc"));
				break;
			}
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e, respon);
		}
	}

	private void reload_data() {
		page = 0;
		gifts.clear();
		initAdapter();
		load_data();
	}

	/**
	 * Does nothing while a request is pending, so repeated scroll callbacks send at most one
	 * request at a time.
	 */
	private void load_data() {
		if (!m_loadingMore) {
			m_loadingMore = true;
			HttpLoader hl = new HttpLoader(AppConfig.HttpProtocol
					+ AppConfig.HOST_DOMAIN + "/api/apps/gbox/gbox_new_gift_list.php?",
					handler, 1, -1);
			hl.set_paraData("page", page);
			hl.set_paraData("page_data", get_count);
			hl.set_appendData("gen", load_gen);
			hl.setGet().start();
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On failure the loading flag, the refresh spinner and the loading mask are cleared.
			case -1: // load fail
				refresh.setRefreshing(false);
				m_loadingMore = false;
				html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
				break;
			case 1: // response
				// The loading flag is cleared before parsing so parse_gifts can be followed by
				// another scroll-triggered load.
				if (msg.getData().getInt("gen") != load_gen)
					break;
				refresh.setRefreshing(false);
				m_loadingMore = false;
				parse_gifts(msg.getData().getString("result"));
				html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
				if (gifts.size() == 0)
					html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
				else
					html.findViewById(R.id.nodata).setVisibility(View.GONE);
				m_loadingMore = false;
				break;

			case 9: // open_all
				try {
					JSONObject json = new JSONObject(msg.getData().getString(
							"result"));
					switch (json.getInt("status")) {
					case 1:
						// status 1 from open-all refetches the whole list from page 0 so opened
						// gifts show their new state.
						reload_data();
						break;
					}
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg.getData().getString(
							"result"));
				}
				break;
			case 991: // gbox_open response
				try {
					JSONObject json = new JSONObject(msg.getData().getString(
							"result"));
					switch (json.getInt("status")) {
					case 1: // ok
						// index is the list position sent with the open request; if the list was
						// reloaded meanwhile it may point at another gift or be out of range,
						// which the catch handles.
						gifts.get(msg.getData().getInt("index")).isReceive = true;
						gifts.get(msg.getData().getInt("index")).familymart_gift_pin = json
								.getString("data");
						adapter.notifyDataSetChanged();
						break;
					}
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg);
				}
				break;
			}
		}
	};

	public class MyGiftAdapter extends BaseAdapter {

		public MyGiftAdapter() {
		}

		public int getCount() {
			return MyGift_V3.this.gifts.size();
		}

		public Object getItem(int position) {
			return MyGift_V3.this.gifts.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			View v;
			if (convertView == null) {
				v = makeView();
			} else {
				v = convertView;
			}
			// Recycled rows may still carry a listener from a previous gift, so the row itself is
			// reset before binding.
			v.setOnClickListener(null);
			v.setClickable(false);

			final Holder holder = (Holder) v.getTag();
			final MyGiftItem gift = MyGift_V3.this.gifts.get(position);

			if (gift == null) {
				return v;
			}

			IpartImageCenterV2.LoaderByCache_Rect(gift.user_pic,
					holder.iv_photo);
			IpartImageCenterV2.LoaderByCache_Rect(gift.img,
					holder.gdata);
			holder.iv_online.setVisibility((gift.give_online == 1) ? View.VISIBLE : View.INVISIBLE);
			holder.tv_nickname.setText(gift.user_nickname + ", " + gift.user_age);

			holder.iv_photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					self.OtherProfileClick(Integer.parseInt(gift.user_no));
				}
			});
			
			holder.tv_nickname.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					self.OtherProfileClick(Integer.parseInt(gift.user_no));
				}
			});

			holder.tv_moreinfo.setText(gift.user_from + " | "
					+ gift.user_job);

			holder.gtime.setText(gift.create_dt);

			// Type 8 gifts have three states: recycled (not clickable), received (opens detail),
			// and not yet received (open button).
			if (gift.type == 8) {
				if (gift.recycle) { // 已收回禮物
					holder.gtext.setText(getString(R.string.ipartapp_string00000036) + " " + gift.expire_dt);
					holder.r2.setBackgroundResource(R.drawable.list_contbox_d9);
					holder.r2.setOnClickListener(null);
				} else if (gift.isReceive) { // 已領取禮物
					holder.gtext.setText(gift.title);
					holder.r2.setBackgroundResource(R.drawable.list_contbox_d9);
					holder.r2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent it = new Intent(self, GiftOne_V3.class);
							if (gift.type == 8) {
								it.putExtra("gid", gift.familymart_gift_id);
								it.putExtra("img", gift.img);
								it.putExtra("isReply", gift.isReply);
							} else
								it.putExtra("gid", gift.gid);

							it.putExtra("trueGift", (gift.type == 8));
							self.startActivityForResult(it, 117);
						}
					});
				} else { // 尚未領取禮物
					holder.gtext.setText(R.string.ipartapp_string00001946);
					holder.r2.setBackgroundResource(R.drawable.btn_pink_2);
					// Tapping the row sends the open request.
					holder.r2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							RareFunction.debug("open gift");
							HttpLoader hl3 = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gbox/gbox_new_open.php?", handler, 991, -991);
							hl3.set_paraData("gid", gift.familymart_gift_id);
							// index is attached to the request so the response handler
							// knows which gift to mark received.
							hl3.set_appendData("index", position);
							hl3.setGet().start();
						}
					});
				}
			} else {
				holder.gtext.setText(gift.title);
				holder.r2.setBackgroundResource(R.drawable.list_contbox_d9);
				holder.r2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(self,
								GiftOne_V3.class);
						// Inside the non-type-8 branch this check is always false, so gid is
						// always sent here.
						if (gift.type == 8) {
							it.putExtra("gid",
									gift.familymart_gift_id);
							it.putExtra("img", gift.img);
						} else {
							it.putExtra("gid", gift.gid);
						}
						it.putExtra("trueGift", (gift.type == 8));

						self.startActivityForResult(it, 117);
					}
				});
			}

			return v;
		}

		// V3 Gift view
		View makeView() {
			Holder holder = new Holder();
			View v;

			v = self.getLayoutInflater().inflate(
					R.layout.gift_v3_listitem, null);
			holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
			holder.mask = (ImageView) v.findViewById(R.id.mask);
			holder.iv_online = (ImageView) v.findViewById(R.id.iv_online);
			holder.gdata = (ImageView) v.findViewById(R.id.gdata);
			holder.tv_moreinfo = (TextView) v.findViewById(R.id.tv_moreinfo);
			holder.tv_distance = (TextView) v.findViewById(R.id.tv_distance);
			holder.tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);

			holder.gtext = (TextView) v.findViewById(R.id.gtext);
			holder.gtime = (TextView) v.findViewById(R.id.gtime);
			holder.r2 = (RelativeLayout) v.findViewById(R.id.rl2);

			v.setTag(holder);
			return v;
		}

		class Holder {
			ImageView iv_photo, mask, iv_online, gdata;
			TextView tv_moreinfo, tv_distance, tv_nickname;
			TextView gtext, gtime;
			RelativeLayout r2;
		}
	}

}
