/*
 * Shows a list of promoted games fetched from the server and opens a detail screen for the game
 * the user taps. onCreate sets the title, attaches the adapter to the actionItems list and starts
 * an HTTP GET whose reply reaches handler with code 1. The handler uses Gson to parse the JSON
 * into an IPartGameApiResult of ActionPhoneGameRes, appends its data on success and refreshes the
 * adapter. Each row shows a title, a short statement and an icon. A tap passes the whole entry to
 * Action_PhoneGameDetail as the res extra.
 */
package com.privofen.action;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.PicText;
import com.privofen.record.Error_log;

import java.util.ArrayList;

public class Action_PhoneGameList  extends  IpartActivity{
	
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.action_list);
			
			((TextView)findViewById(R.id.tv_title)).setText(R.string.ipartapp_string00001852);
			ListView ls=(ListView)findViewById(R.id.lv_games);
			adapter=new lsAdapter();
			ls.setAdapter(adapter);
			
			findViewById(R.id.btn_home).setOnClickListener(new  View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/promotion/game.php?",handler,1).setGet().start();
		}
	
	Handler handler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case 1:
				    {
					  Gson gson=new Gson();
					 
					  IPartGameApiResult<ActionPhoneGameRes> Iar;
					  
					  // The anonymous TypeToken keeps the generic element type, so Gson builds
					  // ActionPhoneGameRes objects instead of untyped maps.
					  Iar=gson.fromJson(msg.getData().getString("result"),new     TypeToken<IPartGameApiResult<ActionPhoneGameRes>>(){}.getType());
					
					if(Iar.isSuccess())
					{
						// A successful reply with no data leaves the list unchanged, but the
						// adapter is still notified.
						if(Iar.getData()!=null)
						for(ActionPhoneGameRes r:Iar.getData())
						{
							// Entries are appended and never cleared; the request is sent once per
							// onCreate, so each screen instance fills the list once.
							actionItems.add(r);
						}
						adapter.notifyDataSetChanged();
					}
					 
					}  
				    
						break;
			}
			super.handleMessage(msg);
		}
		
};
	
	
	class lsAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return actionItems.size();
		}

		@Override
		public Object getItem(int position) {
			return actionItems.get(position);
		}

		@Override
		public long getItemId(int position) {
		
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when none is recycled, and makeView stores the Holder in the
			// tag that the next line reads.
			if(convertView==null){convertView=makeView();}
			Holder holder=(Holder)convertView.getTag();
			final ActionPhoneGameRes r=	actionItems.get(position);
			if(r!=null)
			{
				RareFunction.debug("r.title:"+r.title, 3);
				holder.tv_gameName.setText(r.title);
				holder.tv_gameinfo.setText(new PicText(self,r.s_statement).getText());
				// The listener is replaced on each bind, so a recycled row opens its current
				// entry.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Error_log.SaveTrack("推薦列表=>"+r.title+" Click");
						Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面",  "推薦列表=>"+r.title+" Click", 0);						
						Intent it = new Intent(self, Action_PhoneGameDetail.class);
						// The entry travels as a Serializable extra, which is why
						// ActionPhoneGameRes implements Serializable; the detail screen reads it
						// back under the same key.
						it.putExtra("res", r);
						startActivityForResult(it, 117);
					}
				});
				IpartImageCenterV2.LoaderByCache_Rect(r.icon,holder.tv_gamebanner);
			}
			return convertView;
		}
		
		
		View makeView()
		{
			View v=self.getLayoutInflater().inflate(R.layout.action_gamelist_item, null);
			Holder holder=new Holder();
			
			holder.tv_gameName=(TextView)v.findViewById(R.id.tv_gamename);
			holder.tv_gameinfo=(TextView)v.findViewById(R.id.tv_gameinfo);
			holder.tv_gamebanner=(ImageView)v.findViewById(R.id.tv_gamebanner);
			
			v.setTag(holder);
			return v;
		}
	}
	
	class Holder
	{
		TextView tv_gameName,tv_gameinfo;
		ImageView tv_gamebanner;
	}
	
	
	lsAdapter adapter;
	/**
	 * Backing list for the adapter, filled only by handler.
	 */
	ArrayList<ActionPhoneGameRes> actionItems=new ArrayList<ActionPhoneGameRes>();
	
	
}
