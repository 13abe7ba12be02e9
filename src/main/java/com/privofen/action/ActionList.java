/*
 * Shows a list of promotions fetched from the server and opens the chosen one. onCreateView
 * inflates the layout, wires the adapter, empties the item list and calls load, which shows a
 * loading mask and starts a GET request. The reply comes back to handler as message 1. The handler
 * parses the JSON into ActionItem objects in actionItems, refreshes lsAdapter and toggles the
 * no-data view. Each row's click handler routes on the item's WindowType to an in-app window or to
 * an outside viewer.
 */
package com.privofen.action;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import app.webbridge.WebBridge;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionList  extends  IpartFragment{
	public static ActionList newInstance()
	{
		return new ActionList();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the LogEventTime call in onCreateView, which uses the same event name.
		Analytics_Sender.getInstance(self).endLogEvent("活動列表");	
		
	}
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).setNowScreenName("活動列表");
		// Kept in a field because load and the handler look up the mask and no-data views through
		// it after onCreateView returns.
		html=inflater.inflate(R.layout.action_list,null);
		self.CloseTag();

		html.findViewById(R.id.btn_home).setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				self.ClosedisplayFragmentForce();
			}
		});
		
		ListView ls=(ListView)html.findViewById(R.id.lv_games);
		adapter=new lsAdapter();
		ls.setAdapter(adapter);
		
		// Cleared before loading, so a view recreated on the same fragment does not append a
		// second copy of the items.
		actionItems.clear();
		load();
		Analytics_Sender.getInstance(self).LogEventTime("活動列表");	
		return html;
	}
	
	View html;
	void load()
	{
		html.findViewById(R.id.loading_mask).setVisibility(View.VISIBLE);
		// The third argument 1 is the message code that handler's case 1 handles.
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/promotion/list.php?",handler,1).setGet().start();
	}
	
	Handler handler=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case 1:
				    try {
				    	  
					// Hidden before parsing, so the mask goes away even when the reply fails to
					// parse.
					html.findViewById(R.id.loading_mask).setVisibility(View.GONE);		
					
					JSONObject html0=new JSONObject(msg.getData().getString("result"));	

					// Only a reply whose "s" field is 1 adds items; any other value leaves the
					// list unchanged.
					if(html0.getInt("s")==1)
					{
						
						JSONArray list=html0.getJSONArray("list");
						
						for(int i=0;i<list.length();i++)
						{
							JSONObject sub;
							// Each entry has its own try, so an entry that lacks a required key is
							// logged and skipped while the rest still load.
							try {
								sub = list.getJSONObject(i);
								
								ActionItem item=new ActionItem();
								item.banner=  sub.getString("banner");
								item.title=  sub.getString("title");
								item.remark=  sub.getString("remark");
								item.nxtUri=  sub.getString("nxtUri");
								// WindowType is optional: when it is absent or null, the field
								// keeps its default of 0.
								if(!sub.isNull("WindowType")){item.WindowType=(byte)sub.getInt("WindowType");}
							
							actionItems.add(item);
							
							} catch (Exception e) {
								Error_log.ipart_ErrProcess(e, msg);
							}
						}
						adapter.notifyDataSetChanged();
					}
					// Runs after both success and failure of the "s" check, so an empty or
					// rejected reply shows the no-data view; a parse exception skips it.
					if(actionItems.size()==0){html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);}else{html.findViewById(R.id.nodata).setVisibility(View.GONE);}
					
				
				
					}  catch (JSONException e) {
						Error_log.ipart_ErrProcess(e, msg);
					} catch (NumberFormatException e) {
						Error_log.ipart_ErrProcess(e, msg);
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
					}
			}
		}
		
	
};	
	
	
	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	class  Holder
	{
		TextView name,time;
		ImageView tv_gamebanner;
		
	}
	
	lsAdapter adapter;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are reused; only a new row is inflated, and makeView attaches the Holder that
			// the next line reads.
			if(convertView==null){convertView=makeView();}
			Holder holder=(Holder)convertView.getTag();
			try {
				final ActionItem actionItem=actionItems.get(position);
			if(actionItem!=null)
			{
				IpartImageCenterV2.LoaderByCache_Rect(actionItem.banner,holder.tv_gamebanner);
				holder.time.setText(actionItem.remark);
				holder.name.setText(actionItem.title);
				// The listener is set again on every bind, so a recycled row opens the item now
				// shown, not the one it showed before.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						switch(actionItem.WindowType)
						{
							// Cases 0 and 1 differ only in the boolean passed to
							// ActionNewWindowClick; any WindowType other than 0–2 does nothing on
							// click.
							case 0:
								Error_log.SaveTrack("活動:"+actionItem.title);								
								Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "活動:"+actionItem.title, 0);
								self.ActionNewWindowClick(actionItem.nxtUri ,actionItem.title,true);
							break;
							case 1:
								Error_log.SaveTrack("活動:"+actionItem.title);								
								Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "活動:"+actionItem.title, 0);
								self.ActionNewWindowClick(actionItem.nxtUri ,actionItem.title,false);
							break;
							case 2:						
								// A URI on another host opens with no session parameters added.
								if(!WebBridge.isOwnHost(actionItem.nxtUri)){self.startActivityForResult(new Intent(Intent.ACTION_VIEW,Uri.parse(actionItem.nxtUri)), 117);break;}
								StringBuffer para = new StringBuffer();
								try {
									para.append("SID=" + RareFunction.getCookie("SID") + "&");
									para.append("REF=" + URLDecoder.decode(RareFunction.getCookie("REF"), "UTF-8") + "&");
									para.append("PHPSESSID=" + URLDecoder.decode(RareFunction.getCookie("PHPSESSID"), "UTF-8") + "&");  
									Intent it  ;
									
									// Picks the separator: a nxtUri with no "?" gets "?" followed
									// by the parameters, and one that already has a query gets
									// "&". The parameter string keeps its trailing "&" in both
									// cases.
									if(actionItem.nxtUri.indexOf("?") >-1)
										it = new Intent(Intent.ACTION_VIEW,Uri.parse(actionItem.nxtUri+ "&"+ para.toString())	);
									else
										it=  new Intent(Intent.ACTION_VIEW,Uri.parse(actionItem.nxtUri+ "?"+ para.toString())	);								
									
								    self.startActivityForResult(it, 117);
								}catch (UnsupportedEncodingException e) {
									Error_log.ipart_ErrProcess(e);
								}	
							break;
						}
					}
				});
			}
			}
			catch(Exception e)
			{
				Error_log.ipart_ErrProcess(e);
			}
			return convertView;
		}
		
		
		/**
		 * Builds a row and stores its Holder as the tag that getView casts back.
		 */
		View makeView()
		{
			Holder holder=new Holder();
			View v= self.getLayoutInflater().inflate(R.layout.action_list_item, null);
			holder.tv_gamebanner =(ImageView)v.findViewById(R.id.tv_gamebanner);			
			holder.time=(TextView)v.findViewById( ipart.ad.R.id.time);
			holder.name=(TextView)v.findViewById(R.id.name);
			v.setTag(holder);
			return v;
		}
	}
	/**
	 * Filled by the handler and read by the adapter through position.
	 */
	ArrayList<ActionItem> actionItems=new ArrayList<ActionItem>();
	
	
	class ActionItem
	{
		String banner,title,remark,nxtUri;	
		/**
		 * Defaults to 0, so items without a WindowType take the first click branch.
		 */
		byte  WindowType = 0;
	}
}
