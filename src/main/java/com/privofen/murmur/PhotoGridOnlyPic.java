package com.privofen.murmur;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoGridOnlyPic extends IpartActivity {
	ArrayList<onlyPicItem> arrayList = new ArrayList<onlyPicItem>();
	GridView gridView;
	String nxtUri= null,sPath,oPath;
	boolean isLoading=false;
	int nine_rect_size;
	short page=0;
	int uno =0;
	boolean isEnd=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.murmur_onlypic_list);
		
		uno=getIntent().getExtras().getInt("uno");
		if( uno >0)
			loadData();
		else finish();
		
		// One third of the screen width makes three square cells per row; for example, 1080 px
		// gives 360 px cells.
		nine_rect_size = (short)(Resources.getSystem().getDisplayMetrics().widthPixels/3.0);//圖片尺寸
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		gridView= (GridView)findViewById(R.id.gridView);
		gridView.setSelector(R.drawable.gridselector);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Item ids are positions, so the item is looked up by position and then found in
				// the shared list, which holds the same objects in the same order.
				Intent it = new Intent(self,PhotoShowMeMurMur.class);

				//因為要看當初從哪個位置開始 所以要找陣列剛趴好的ID點位置
				it.putExtra("index",PhotoShowMeMurMur.Tarr.lastIndexOf(arrayList.get((int)id)));

				self.startActivityForResult(it,117);
				overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
			}
		});
		
		gridView.setOnScrollListener( new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		        // This fires whenever the last row is visible, so it runs on many scroll events;
		        // isLoading stops overlapping requests.
		        if ( firstVisibleItem + visibleItemCount >= totalItemCount){
		        	if( !isEnd && !"".equals(nxtUri)){loadData();}
		        }
				
			}     
	      } );
		
		adapter= new Adapter();
		gridView.setAdapter(adapter);
	}

	void loadData(){
		if( !isLoading ){
			isLoading=true;
			if( page== 0){
				// The shared list is cleared only on the first page, so later pages append and its
				// indices stay in step with arrayList.
				PhotoShowMeMurMur.Tarr.clear();
			}
			// The third argument 1 is the message code handled by case 1 in the handler.
			HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/moodpost/get_photo_all.php?",handler,1,-1);
			http.set_paraData("uno",uno);
			http.set_paraData("page",page);
			// Each request asks for 20 items; the page counter picks which block of 20.
			http.set_paraData("page_data",20);
			http.set_paraData("mobile_width",Resources.getSystem().getDisplayMetrics().widthPixels);
			http.setPost().start();
		}
	}
	
	Adapter adapter;
	class Adapter extends BaseAdapter{
		@Override
		public int getCount() {
			return arrayList.size();
		}
		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused; the size and scale settings are applied again each time.
			if (convertView == null){
				convertView=new ImageView(self);
	        }
			ImageView iv= (ImageView) convertView;
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setMinimumHeight(nine_rect_size);
			iv.setMinimumWidth(nine_rect_size);
			iv.setMaxHeight(nine_rect_size);
			iv.setMaxWidth(nine_rect_size);
			
			IpartImageCenterV2.LoaderByCache_Rect(arrayList.get(position).thumb,(ImageView) convertView);
			return convertView;
		}
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bde=msg.getData();
			JSONArray arr;
			onlyPicItem item; 
			switch (msg.what) {
				case 1: //載入圖片列表
					try {
						// The flag is cleared before parsing, so a bad or failed response still
						// lets the next scroll retry.
						isLoading=false;
						LinearLayout.LayoutParams gridViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,nine_rect_size);
						gridViewLayout.weight = 1.0f;
						final JSONObject json = new JSONObject(bde.getString("result"));
						if( json.getInt("s")==1){
							// The page only advances on a successful response, so a failed page is
							// requested again.
							page++;
							arr=json.getJSONArray("data");
							byte q=0;
							// The counter is incremented in the test, so each body reads index
							// q-1, covering 0 to length-1.
							while(q++<arr.length()){
								try {
									item = new onlyPicItem();
									item.t 				= arr.getJSONObject(q-1).getString("timestamp");
									item.user_nickname 	= arr.getJSONObject(q-1).getString("user_nickname");
									item.uno 			= arr.getJSONObject(q-1).getInt("user_no");
									item.image_id 		= arr.getJSONObject(q-1).getString("image_photo_id");
									item.image			= arr.getJSONObject(q-1).getString("image_ori");
									item.thumb 			= arr.getJSONObject(q-1).getString("image_thumb");
									item.reply_cnt 		= arr.getJSONObject(q-1).getInt("reply_cnt");
									item.good_cnt 		= arr.getJSONObject(q-1).getInt("good_cnt");
									item.msg 			= arr.getJSONObject(q-1).getString("msg");
									// Both lists get the same item in the same order, which the
									// index lookup on click relies on.
									PhotoShowMeMurMur.Tarr.add(item);
									arrayList.add(item);
									adapter.notifyDataSetChanged();
								} catch (JSONException e) {
									Error_log.ipart_ErrProcess(e, msg);
								}
							}

						}else if( json.getInt("s") == 0  ) {	//"s":0 代表沒有更多資料
							isEnd=true;
						}else{
							Error_log.ipart_ErrMsg(self, json.getString("sysType"), json.getString("sysDesc"));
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
