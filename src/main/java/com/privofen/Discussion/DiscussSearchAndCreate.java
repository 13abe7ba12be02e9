package com.privofen.Discussion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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

public class DiscussSearchAndCreate extends IpartFragment {
	EditText ed=null,name=null,title=null;
	ArrayList<DiscussOb> data=new ArrayList<DiscussOb>();
	ArrayList<DiscussOb> resultdata=new ArrayList<DiscussOb>();
	ListView searchlist=null;
	TextView tv=null,setboard=null;
	
	public static IpartFragment newInstance(){
		DiscussSearchAndCreate box=new DiscussSearchAndCreate();
		return box;
	}
	DiscussSearchAdapter adapter,resultadapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).setNowScreenName("討論看板搜尋");
		html=inflater.inflate(R.layout.discuss_search, container, false);
		searchlist=(ListView)html.findViewById(R.id.searchlist);
		ed=(EditText)html.findViewById(R.id.ed_board_search);
		tv=(TextView)html.findViewById(R.id.tv_search_name);
		setboard=(TextView)html.findViewById(R.id.tv_search_setboard);
		
		adapter=this.new DiscussSearchAdapter(self, data);
		searchlist.setAdapter(adapter);
		
		html.findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				self.ClosedisplayFragment();
			}
		});
		html.findViewById(R.id.btn_search).setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				html.findViewById(R.id.tv_search_name).setVisibility(View.INVISIBLE);
				// Posts the keyword; the reply arrives as 1206 in the handler, and the hot list is
				// hidden until then by afterTextChanged.
				new HttpLoader(AppConfig.HttpProtocol+ AppConfig.HOST_DOMAIN+"/api/apps/forum/searchBoard.php?",handler,1206, -1206)
				.set_paraData("keyword",ed.getText().toString())
				.setPost()
				.start();
			}
		});
		ed.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
			}
			public void afterTextChanged(Editable arg0) {
				// Any typed text hides the list until a search returns, so stale hot topics are
				// not shown against a keyword.
				if(arg0.toString().length()>0){
					searchlist.setVisibility(View.INVISIBLE);
					tv.setVisibility(View.INVISIBLE);
				}else{
					// Only swap back to the hot-topics adapter when results were showing, so
					// clearing the text restores the default list without rebuilding it.
					if(searchlist.getAdapter()!=adapter){
						searchlist.setAdapter(adapter);	
					}
					searchlist.setVisibility(View.VISIBLE);
					tv.setText(R.string.ipartapp_string00002043);
					tv.setVisibility(View.VISIBLE);
					tv.setGravity(Gravity.LEFT);
					tv.setPadding(6, 0, 0, 0);
					setboard.setVisibility(View.GONE);
				}
			}
		});
		ed.setOnEditorActionListener(new OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        boolean handled = false;
		        // Only the keyboard search action triggers a search; other actions return false so
		        // default handling still runs.
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					html.findViewById(R.id.tv_search_name).setVisibility(View.INVISIBLE);
					new HttpLoader(AppConfig.HttpProtocol+ AppConfig.HOST_DOMAIN+"/api/apps/forum/searchBoard.php?",handler,1206, -1206)
					.set_paraData("keyword",ed.getText().toString())
					.setPost()
					.start();
					
					InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);  
		            handled = true;
		        }
		        return handled;
		    }
		});
		searchlist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);  
				// 顯示搜尋結果時，從結果清單取看板
				ArrayList<DiscussOb> list = searchlist.getAdapter()==resultadapter ? resultdata : data;
				self.DiscussBoard(list.get(arg2).id);
				
			}
		});
		// 如果是空的 顯示最熱話題
		if(data.size()==0) MostTopicsGet();
		return html;
	}
	public void MostTopicsGet(){
		new HttpLoader(AppConfig.HttpProtocol+ AppConfig.HOST_DOMAIN+"/api/apps/forum/mostTopics.php?",handler,1058, -1058)
		.SetCache(1058,60*1000,true)
		.setGet()
		.start();
	}
	public Handler handler=new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
				case 1058:			//最熱門的話題，如果有回來
					try {
						JSONObject json=new JSONObject(msg.getData().getString("result"));
						// Only a status of 1 fills the list; other statuses and parse failures
						// leave it unchanged.
						if(json.getInt("s")==1){
							for(int i=0;i<json.getJSONArray("data").length();i++){
								data.add(new DiscussOb(
										json.getJSONArray("data").getJSONObject(i).getString("id"),
										json.getJSONArray("data").getJSONObject(i).getString("name"),
										json.getJSONArray("data").getJSONObject(i).getString("title"),
										json.getJSONArray("data").getJSONObject(i).getString("pic")
								));
							}
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {e.printStackTrace();}
					break;
				case 1206:			//搜尋回來
					try {
						
						JSONObject json=new JSONObject(msg.getData().getString("result"));
						// An empty result offers to create a board named after the typed keyword
						// instead of showing a list.
						if(json.getJSONArray("data").length()==0){
							tv.setVisibility(View.VISIBLE);
							tv.setGravity(Gravity.CENTER);
							tv.setPadding(0, 50, 0, 0);
							tv.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002041), String.valueOf(ed.getText()) ));
							
							setboard.setVisibility(View.VISIBLE);
							setboard.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002042), String.valueOf(ed.getText()) )+"...");
							setboard.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									// Guests must log in first; request code 100 is matched in
									// onActivityResult.
									if(UserConfig.isGuest()) self.callLogin();
									else startActivityForResult(new Intent(self,DiscussBoardCreate.class),100);
								}
							});
						}else{
							// Results replace, not append: each search shows only its own matches.
							resultdata.clear();
							tv.setText(R.string.ipartapp_string00002151);
							tv.setVisibility(View.VISIBLE);
							for(int i=0;i<json.getJSONArray("data").length();i++){
								resultdata.add(new DiscussOb(
										json.getJSONArray("data").getJSONObject(i).getString("id"),
										json.getJSONArray("data").getJSONObject(i).getString("name"),
										json.getJSONArray("data").getJSONObject(i).getString("title"),
										json.getJSONArray("data").getJSONObject(i).getString("pic")
								));
							}
							resultadapter=DiscussSearchAndCreate.this.new DiscussSearchAdapter(self, resultdata);
							searchlist.setAdapter(resultadapter);
							searchlist.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {e.printStackTrace();}
					break;
			}
			
		}
	};
	/**
	 * Shared row adapter for both the hot-topic list and the search results; it holds the list it
	 * is given, not a copy.
	 */
	public class DiscussSearchAdapter extends BaseAdapter
	{
		public Context self=null;
		ArrayList<DiscussOb> data=new ArrayList<DiscussOb>();
		int POS=0;
		public DiscussSearchAdapter(Context context, ArrayList<DiscussOb> data)
		{
			this.self = context;
			this.data=data;
			mLayoutInflater = LayoutInflater.from(this.self);
		}
		private LayoutInflater mLayoutInflater;
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int pos) {
			// Returns the position, not the item; callers look items up in the backing list
			// themselves.
			return pos;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}
		@Override
		public int getItemViewType(int position) {
			return 1;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			box viewitem;
			if(v == null) {
				v = mLayoutInflater.inflate(R.layout.discuss_search_view,null);
				viewitem = new box()
				;
				viewitem.boardpic=(ImageView)v.findViewById(R.id.iv_search);
				viewitem.name=(TextView)v.findViewById(R.id.tv_search_name);
				viewitem.title=(TextView)v.findViewById(R.id.tv_search_title);
				v.setTag(viewitem);
			}else{
				viewitem=(box) v.getTag();
			}
			IpartImageCenterV2.LoaderByCache_Rect(data.get(position).pic, viewitem.boardpic);
			viewitem.name.setText(data.get(position).name);
			viewitem.title.setText(data.get(position).title);
			return v;
		}
		class box{
			ImageView boardpic;
			TextView name,title;
		}
	}
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
			case 100:
				// A result code of 100 from the create screen closes this fragment; any other
				// result restores the hot-topics header and hides the create prompt.
				if(resultCode==100){
					self.ClosedisplayFragment();
				}else{
					searchlist.setVisibility(View.VISIBLE);
					tv.setText(R.string.ipartapp_string00002043);
					tv.setVisibility(View.VISIBLE);
					tv.setGravity(Gravity.LEFT);
					tv.setPadding(6, 0, 0, 0);
					setboard.setVisibility(View.GONE);
				}
				break;
		}
    }
}
