package com.privofen.gift;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gift list for one user. Tapping a gift runs a crystal payment check. After a confirmed result
 * (request 117), the gift is sent.
 */
public class GiftBox extends IpartActivity
{
	private static final String TAG = GiftBox.class.getSimpleName();

	private Context m_context;
	private GiftItemAdapter m_adapter;
	private String m_uno;
	private ArrayList<GiftInfo> m_gifts = new ArrayList<GiftInfo>();

	private boolean m_loadingMore = false;
	private int m_page_index = 0;
	private ProgressDialog m_progress = null;
	private boolean inProcessing = false;

	boolean isFemale = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_context = this;

		/*
		 * track log
		 */
		Error_log.SaveTrack("小窩商品");
		/*
		 * GA
		 */
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "小窩商品", 0);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gift_box);

		findViewById(R.id.btn_home).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// get uno
		Bundle extras = getIntent().getExtras();
		// This throws if the activity is started without extras. Both "uno" and "isFemale" are
		// expected.
		m_uno = extras.getString("uno");
		isFemale = extras.getBoolean("isFemale");

		GridView gv_photos = (GridView) findViewById(R.id.gv_photos);
		m_adapter = new GiftItemAdapter();
		gv_photos.setAdapter(m_adapter);
		gv_photos.setOnItemClickListener(itemClickListener);

		if (m_progress == null)
			m_progress = new ProgressDialog(m_context);
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00001929));
		m_progress.show();

		// The reply arrives on handler as what=1. handler dismisses the progress dialog after
		// every message.
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gbox/app_gift_list.php?", handler, 1).setGet().start();
	}

	public class GiftInfo
	{
		public String id;
		public String name;
		public String url;
		public String crystal;
	}

	/*
	 * 點擊小窩商品
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int pos, long id)
		{
			// pos indexes m_gifts directly. This matches because the adapter reports
			// m_gifts.size() with no headers.
			final GiftInfo info = m_gifts.get(pos);
			// The payment check reply comes back as what=31. The gift id and uno are appended so
			// that the flow can resend them later.
			new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 31, -31).set_paraData("sid", info.crystal).set_paraData("t", "crystal").set_appendData("id", info.id).set_appendData("uno", m_uno).setPost().start();
		}
	};

	/**
	 * The list is cleared only after the outer array parses. Entries missing any of the four
	 * fields are skipped silently, so a bad item does not drop the whole list.
	 */
	private void parseGiftBoxes(String jsonstr)
	{
		try
		{
			JSONArray gifts = new JSONArray(jsonstr);
			m_gifts.clear();

			for (int i = 0; i < gifts.length(); i++)
			{
				try
				{
					JSONObject gift = gifts.getJSONObject(i);
					GiftInfo info = new GiftInfo();
					info.id = gift.getString("id");
					info.name = gift.getString("name");
					info.url = gift.getString("url");
					info.crystal = gift.getString("crystal");
					m_gifts.add(info);
				}
				catch (Exception e1)
				{
				}
			}

			m_adapter.notifyDataSetChanged();
			m_loadingMore = false;
		}
		catch (JSONException e)
		{
			Error_log.ipart_ErrProcess(e, jsonstr);
		}
		catch (ParseException e)
		{
			Error_log.ipart_ErrProcess(e, jsonstr);
		}
		catch (Exception e)
		{
			Error_log.ipart_ErrProcess(e, jsonstr);
		}
	}

	private void parseGiftSend(String jsonstr)
	{
		try
		{
			JSONObject json = new JSONObject(jsonstr);

			// s=1 means sent. Other known codes show a toast. Any other value shows the server's
			// sysType and sysDesc.
			switch (json.getInt("s"))
			{
				case 1:
					Toast.makeText(m_context, getResources().getString(R.string.ipartapp_string00001942), Toast.LENGTH_SHORT).show();
					break;
				case -2:
					Toast.makeText(m_context, getResources().getString(R.string.ipartapp_string00001943), Toast.LENGTH_SHORT).show();
					break;
				case -3:
					Toast.makeText(m_context, getResources().getString(R.string.ipartapp_string00000181), Toast.LENGTH_SHORT).show();
					break;
				default:
					Error_log.ipart_ErrMsg(this, json.getString("sysType"), json.getString("sysDesc"));
					break;
			}
		}
		catch (JSONException e)
		{
			Error_log.ipart_ErrProcess(e, jsonstr);
		}
		catch (ParseException e)
		{
			Error_log.ipart_ErrProcess(e, jsonstr);
		}
		catch (Exception e)
		{
			Error_log.ipart_ErrProcess(e, jsonstr);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 117 is the request code of the confirmation flow. 5551 carries id and uno to send the
		// gift, and 5554 closes this screen with result 889.
		if (requestCode == 117)
		{
			switch (resultCode)
			{
				case 5551:
					try
					{
						// data may be null or lack extras. In that case any exception is ignored
						// and no request is made.
						new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gbox/app_gift_send.php?", handler, 71).set_paraData("id", data.getStringExtra("id")).set_paraData("uno", data.getStringExtra("uno")).set_paraData("AGW", "G").setGet().start();
					}
					catch (Exception e)
					{
					}

					break;
				case 5554:
					setResult(889);
					finish();
					break;
			}
		}
	}

	class GiftItemAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return m_gifts.size();
		}

		@Override
		public Object getItem(int position)
		{
			return m_gifts.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View v = convertView;

			if (v == null)
			{
				v = makeView();
			}

			Holder holder = (Holder) v.getTag();
			GiftInfo g = m_gifts.get(position);

			if (g != null)
			{
				// Views are recycled, so every field is rebound on each call.
				IpartImageCenterV2.LoaderByCache_Rect(g.url, holder.iv_photo);
				holder.btn_crystal.setText(String.valueOf(g.crystal));
			}

			return v;
		}

		View makeView()
		{
			Holder holder = new Holder();
			View v = self.getLayoutInflater().inflate(R.layout.gift_box_item, null);
			holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
			holder.btn_crystal = (Button) v.findViewById(R.id.btn_crystal);
			v.setTag(holder);

			return v;
		}

		class Holder
		{
			ImageView iv_photo;
			Button btn_crystal;
		}
	}

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					parseGiftBoxes(msg.getData().getString("result"));
					break;
				case 31:
					try
					{
						if (m_progress != null)
							m_progress.dismiss();
						CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"), msg.getData());
					}
					catch (ParseException e)
					{
						Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
					}
					catch (Exception e)
					{
						Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
					}
					break;
				case 71:
					parseGiftSend(msg.getData().getString("result"));
					break;
			}

			// This runs for every message, including what codes that are not listed, and sets
			// m_progress to null. Later loads will not show a progress dialog, because it is only
			// created in onCreate.
			if (m_progress != null)
			{
				m_progress.dismiss();
				m_progress = null;
			}
			inProcessing = false;
		}
	};
}
