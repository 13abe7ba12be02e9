package com.privofen.Discussion;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing a board's members in a grid; managers are listed before other members within
 * each loaded page, and further pages load as the grid nears its end.
 */
public class DiscussBoardIntroMember extends IpartFragment
{
	String boardId;
	
	ArrayList<DiscussOb> data = new ArrayList<DiscussOb>();
	
	GridView	gridview;
	
	 /**
	  * Fields are set directly rather than through arguments, so they are not restored if the
	  * system recreates the fragment.
	  */
	 public static IpartFragment newInstance(String boardId,String members)
	 {
		 DiscussBoardIntroMember init = new DiscussBoardIntroMember();
		 init.boardId = boardId;
		 init.members = members;
		 return init;
	 }
	 
	 DiscussBoardIntroMemberAdapter adapter;

	 String members;
	 
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		
		Analytics_Sender.getInstance(self).setNowScreenName("討論看板成員");
		
		html = inflater.inflate(R.layout.photoexplorer, container, false);
            
		html.findViewById(R.id.bottom_menu).setVisibility(View.GONE);
		
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				self.ClosedisplayFragment();
			}
		});
		
		gridview = (GridView)html.findViewById(R.id.gridView);
       adapter = new DiscussBoardIntroMemberAdapter();
       gridview.setAdapter(adapter);
       
       gridview.setOnItemClickListener(new AdapterView.OnItemClickListener () {
           public void  onItemClick (AdapterView<?>  parent,View view,int position,long id){
           	
           	// member_id arrives as a string and is parsed on every tap; a non-numeric id throws
           	// NumberFormatException. Tapping your own entry does nothing.
           	if(Integer.parseInt(data.get(position).member_id)!=UserConfig.UNO)
           	{
           		self.OtherProfileClick(Integer.parseInt(data.get(position).member_id));
           	}
           }
       });
       
       gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
   		public void onScrollStateChanged(AbsListView view, int scrollState) {}
   		public void onScroll(AbsListView view, int firstVisibleItem,
   			int visibleItemCount, int totalItemCount) {
   			// load the next page when nearing the end of the list
   			if(!pageTS.matches("") && !isLoading && firstVisibleItem+visibleItemCount>=totalItemCount-visibleItemCount*3)
   			{
   				// Set before the request starts so repeated scroll callbacks do not send duplicate
   				// page requests; it is cleared on a successful reply or a failed request.
   				isLoading = true;
   				
    			// Paged requests use codes 101/-101 to keep them apart from the first load's
    			// 100/-100; both success codes share the same handling.
    			HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN+ "/api/apps/forum/memberList.php?",handler,101,-101);
    			loader.set_paraData("boardId",boardId);
    			loader.set_paraData("ts",pageTS);
    			loader.setGet().start();
   			}
       }});
   	   
   	   
       	InitBoard();
		
        return html;
    }
	
	ProgressDialog m_progress =  null;
	/**
	 * First load, with no ts parameter, so the server returns the first page. The dialog is
	 * created once and reused.
	 */
	public void InitBoard()
	{
		if(m_progress==null) m_progress = new ProgressDialog(self);
    	m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
    	m_progress.show();
    	HttpLoader loade = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN+ "/api/apps/forum/memberList.php?",handler,100,-100);
		loade.set_paraData("boardId",boardId);
		loade.setGet().start();
	}
	
	String pageTS = "";
	boolean isLoading = false;
	public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
        	switch(msg.what)
    		{
        	// The first page and later pages are handled alike: rows are appended to data, never
        	// replaced.
        	case 100:
        	case 101:
        		// Cancelled even for paged loads, where it is already closed.
        		if (m_progress != null)	m_progress.cancel();
        		JSONObject result;
				try
				{
					result = new JSONObject(msg.getData().getString("result"));
					if(result.getInt("s")==1)
					{
						// Saved before the rows are read, so the next scroll request continues
						// from this reply's cursor.
						pageTS = result.getString("ts");
						
						// Guards getString, which needs the fragment attached to an activity.
						if(isAdded())
						((TextView)html.findViewById(R.id.tv_title)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002058), members));
						
						// Two passes over the same array put managers (manager==1) ahead of
						// members (manager==0) within this page; rows with any other manager value
						// are dropped.
						for(int i=0;i<result.getJSONArray("data").length();i++)
				        {
							if(result.getJSONArray("data").getJSONObject(i).getInt("manager")==1)
							data.add(new DiscussOb(true,result.getJSONArray("data").getJSONObject(i).getString("member_id"),result.getJSONArray("data").getJSONObject(i).getString("userPic_c"),result.getJSONArray("data").getJSONObject(i).getString("avatarURL"),result.getJSONArray("data").getJSONObject(i).getString("appPic")));
				        }
						for(int i=0;i<result.getJSONArray("data").length();i++)
				        {
							if(result.getJSONArray("data").getJSONObject(i).getInt("manager")==0)
							data.add(new DiscussOb(false,result.getJSONArray("data").getJSONObject(i).getString("member_id"),result.getJSONArray("data").getJSONObject(i).getString("userPic_c"),result.getJSONArray("data").getJSONObject(i).getString("avatarURL"),result.getJSONArray("data").getJSONObject(i).getString("appPic")));
				        }
						
						// Reached only when s==1; on any other status or a parse error isLoading
						// stays true and no further pages load.
						isLoading = false;
						adapter.notifyDataSetChanged();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
    			break;
        	case -100:
        	case -101:
        		if (m_progress != null)	m_progress.cancel();
        		isLoading = false;
    			break;
    		}
        }
    };
    public class DiscussBoardIntroMemberAdapter extends BaseAdapter
    {
    	private LayoutInflater mLayoutInflater = LayoutInflater.from(self); 
    	
		@Override
		public int getCount() {return data.size();}
		@Override
		public Object getItem(int position) {return position;}
		@Override
		public long getItemId(int position) {return position;}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View convertView4list = convertView;
			final box viewitem;
           if(convertView4list == null)
           {
          	convertView4list = mLayoutInflater.inflate(R.layout.discuss_board_intro_member_view,null);
          	viewitem = new box();			
          	viewitem.pic = (ImageView) convertView4list.findViewById(R.id.iv_photo);
          	viewitem.tv = (TextView) convertView4list.findViewById(R.id.tv_ismanager);
          	
          	convertView4list.setTag(viewitem);
           }
           else
          	viewitem = (box)convertView4list.getTag();
			
           
           if(data.get(position).isManager) viewitem.tv.setVisibility(View.VISIBLE);
           else viewitem.tv.setVisibility(View.INVISIBLE);
           
           // userPic_c is preferred and appPic is the fallback when it is empty; avatarURL is
           // stored but not shown.
           if(!data.get(position).userPic_c.matches(""))	IpartImageCenterV2.LoaderByCache_Rect(data.get(position).userPic_c, viewitem.pic);
           else IpartImageCenterV2.LoaderByCache_Rect(data.get(position).appPic, viewitem.pic);
   		   
           return convertView4list;
            
        }
		
		class box
		{
         ImageView pic;
         TextView tv;
		}
    }
}
