package com.privofen.iconshop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.ThreadCenter;
import com.privofen.record.Error_log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity listing sticker shop items; fetches the list on a background loader and opens a detail
 * screen per row, reporting back with result codes 888 and 889.
 */
public class IconShoping_List extends IpartActivity {
	ArrayList<IconShopListItem> list;
	ListView Mainlv_msgs;
	IconShoping_ListAdapter adapter;

	private boolean isLodaing = false;

	private Activity m_Activity;

	/**
	 * Handler is created on the main thread, so list and adapter are only touched on the UI
	 * thread; loader messages other than EXECUTE_SUCCESS are ignored and leave isLodaing
	 * unchanged.
	 */
	@SuppressLint("HandlerLeak")
	private Handler Icon_handler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			case IconShoping_ListLoader.EXECUTE_SUCCESS:
				isLodaing = false;
				// Clearing before parsing makes each reload replace the list rather than append to
				// it.
				list.clear();
				parseJson(data.getString(IconShoping_ListLoader.EXECUTE_RESULT));
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Parses a JSON array of items; a malformed entry is skipped on its own, while an unparsable
	 * array leaves the list empty and is logged.
	 */
	void parseJson(String jsonstr) {
		try {
			JSONArray datas = new JSONArray(jsonstr);
			for (int i=0;i<datas.length();i++) {
				try {
					JSONObject data = datas.getJSONObject(i);
					IconShopListItem item = new IconShopListItem();

					item.id = data.getInt("id");
					item.icon_url = data.getString("icon");
					RareFunction.debug("item.icon_url:" + item.icon_url, 4);

					item.title = data.getString("title");
					// Only is_new equal to 1 counts as new; any other number is false.
					item.isNew = data.getInt("is_new")==1;
					item.point = data.getInt("point");
					item.crystal = data.getInt("crystal");

					list.add(item);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Runs even when every entry failed, so the view always reflects the cleared list.
			adapter.notifyDataSetChanged();
		} catch (Exception e1) {
			Error_log.ipart_ErrProcess(e1, jsonstr);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 888 from the detail screen reloads the list and passes 888 on; 889 passes 889 on and
		// closes this screen too.
		if (requestCode == 77654 && resultCode == 888) {
			ThreadCenter.addThread(new IconShoping_ListLoader(m_Activity, Icon_handler));
			setResult(888);
		} else if (requestCode == 77654 && resultCode == 889) {
			setResult(889);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.icon_shop_list);
		m_Activity = this;


		Error_log.SaveTrack("貼圖商店");
		Analytics_Sender
				.getInstance(self)
				.sendEvent("點擊事件", "子畫面", "貼圖商店", 0);
		
		// Opening the shop clears the feelnew_see flag in the shared "ipart" preferences.
		SharedPreferences setting = self.getSharedPreferences("ipart",
				0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean("feelnew_see", false).commit();

		// 左上角按鈕
		findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
			}
		});
		// The list must exist before the loader starts, since the handler clears and fills it.
		list = new ArrayList<IconShopListItem>();
		ThreadCenter.addThread(new IconShoping_ListLoader(m_Activity, Icon_handler));
		
		Mainlv_msgs = (ListView) findViewById(R.id.lv_msgs);
		adapter = new IconShoping_ListAdapter();
		Mainlv_msgs.setAdapter(adapter);
		Mainlv_msgs.setOnItemClickListener(itemClickListener);
	}

	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(final AdapterView<?> adapter, View view, final int pos,final long id){	    	
			Intent it = new Intent(m_Activity, IconShoping_Detail.class);
			// The row id equals its position (see getItemId), so it indexes list directly.
			it.putExtra("item_no", list.get((int) id).id);
			m_Activity.startActivityForResult(it, 77654);
			overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);	    	    	
	    }
	};	
	
	public class IconShoping_ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as the id; the click listener relies on this to look up the item.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;

			if (v == null) {

				holder = new ViewHolder();
				LayoutInflater vi = (LayoutInflater) self
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.icon_shop_list_item, null);

				holder.layout = (RelativeLayout) v
						.findViewById(R.id.icon_layout);
				holder.icon_photo = (ImageView) v.findViewById(R.id.icon_photo);
				holder.newmark = (ImageView) v.findViewById(R.id.newmark);
				holder.icon_name = (TextView) v.findViewById(R.id.icon_name);
				holder.i_bit_val = (TextView) v.findViewById(R.id.i_bit_val);
				holder.i_cry_val = (TextView) v.findViewById(R.id.i_cry_val);

				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			IconShopListItem item = null;
			// A position past the list end leaves item null and the recycled row keeps its old
			// contents.
			try {
				item = list.get(position);
			} catch (Exception e) {
			}

			if (item != null) {
				RareFunction.debug("item.icon_url:" + item.icon_url, 3);
				
				IpartImageCenterV2.LoaderByCache_Rect(item.icon_url,
						holder.icon_photo);
				holder.newmark.setVisibility(item.isNew ? View.VISIBLE
						: View.INVISIBLE);
				holder.icon_name.setText(item.title);
				holder.i_bit_val.setText(String.valueOf(item.point));
				holder.i_cry_val.setText(String.valueOf(item.crystal));
			} else {
				RareFunction.debug("position NULL:" + position, 3);
			}

			return v;
		}

		public class ViewHolder {
			RelativeLayout layout;
			ImageView icon_photo;
			ImageView newmark;

			TextView icon_name;
			TextView i_bit_val;
			TextView i_cry_val;

		}
	}
}
