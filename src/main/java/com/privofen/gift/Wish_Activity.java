package com.privofen.gift;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that lists wishable gift categories, lets the user pick one product from a category and
 * posts a wish message for it. Results arrive on the handler under code 1 for the list load, and
 * 671 or -671 for the wish request.
 */
public class Wish_Activity extends IpartActivity  {
	String[] gift_key=null;  //class key 陣列
	SparseArray<GiftV2ListItem> list = new SparseArray<GiftV2ListItem>();
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	ProgressDialog m_progress=null;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gift_v3_girl_wish);
       
        findViewById(R.id.btn_home).setOnClickListener(new OnClickListener(){public void onClick(View v) { Wish_Activity.this.finish();}});

        
        load_data();
        Error_log.SaveTrack("許願中");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "許願中", 0);
	}
	private void load_data(){
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?",handler,1,-1)
		.set_paraData("type","wishProduct")
		.setGet().setKeepAlive().start();
	}
	private void showGiftList(){
		// Margins are set on the shared params each time the list is rebuilt, giving every row the
		// same spacing.
		lp.setMargins(6, 4, 6, 4);
		if(gift_key != null){
			LinearLayout   giftbuylist=(LinearLayout)findViewById(R.id.giftbuylist);

			//顯示商品
			giftbuylist.removeAllViews();
			for(int i=0;i<gift_key.length;i++){
				// Items are keyed by the hashCode of their ename, so two distinct enames that
				// share a hash overwrite each other. Keys with no stored item are skipped.
				GiftV2ListItem g = list.get(gift_key[i].hashCode());
				if (g!=null){
					RelativeLayout r = (RelativeLayout) LayoutInflater.from(Wish_Activity.this).inflate(R.layout.gift_v3_wish_item, null);
					TextView tv = (TextView) r.findViewById(R.id.item_name);
					ImageView iv = (ImageView) r.findViewById(R.id.item_pic);
					IpartImageCenterV2.LoaderByCache_Rect(g.img, iv);
					tv.setText(g.name);
					r.setTag(g);
					r.setOnClickListener(show_detail);
					giftbuylist.addView(r, lp);
				}
			}

		}
	}
	private OnClickListener show_detail = new OnClickListener(){
		@Override
		public void onClick(View v) {
			GiftV2ListItem g = (GiftV2ListItem) v.getTag();
			showDetailDialog(g);
		}};
		private void showDetailDialog(final GiftV2ListItem g){
			// Used when the category has no products, so the dialog still has one row. The click
			// handler ignores that row.
			CharSequence[] items = {"NoData"};
			if(g != null && g.data !=null){
				items = new CharSequence[g.data.length];
				for(int i=0;i<items.length;i++){
					items[i]= g.data[i].pname;
				}
			}
			try{
				AlertDialog.Builder builder = new AlertDialog.Builder(self);
				builder.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// the "NoData" placeholder has no product behind it
						if(g == null || g.data == null) return;
						// The product id is captured once per dialog pick. Picking again replaces
						// the send listener with the new id.
						int id = g.data[item].pid ;
						TextView sub_itemname = (TextView) findViewById(R.id.gname);
						sub_itemname.setText(g.data[item].pname);
						Button btn_send = (Button) self.findViewById(R.id.btn_send);
						// The send button acts only after a product is chosen. Its listener is
						// installed here rather than in onCreate.
						btn_send.setClickable(true);
						btn_send.setOnClickListener(new OnClickListener() {@Override
							public void onClick(View v) {
								sendWishGiftRequest(id);
							}});

					}
				});
				builder.show();
			}catch(ParseException e1){
				Error_log.ipart_ErrProcess(e1, "");
			}catch(Exception e1){Error_log.ipart_ErrProcess(e1, "");}
		}
		private void sendWishGiftRequest(int data){


			EditText edt_msg = (EditText)findViewById(R.id.edt_msg);
			// A blank or whitespace-only message is rejected before any request or progress dialog
			// starts.
			if(edt_msg.getText().toString().trim().length()==0){
				Toast.makeText(self, R.string.ipartapp_string00000500, Toast.LENGTH_SHORT).show();
			} else{
				// One progress dialog is reused across sends. It is shown here and dismissed
				// when the wish result arrives.
				if(m_progress==null) m_progress= new ProgressDialog( self );
				m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
				m_progress.show();


	        try{
			HttpLoader loader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?",handler,671,-671);
			loader.set_paraData("type","wishMake");
			loader.set_paraData("thought", edt_msg.getText().toString().trim());
			loader.set_paraData("gift",data);
			loader.setPost().start();
	        }catch(NumberFormatException e){ this.finish();Wish_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);}
			}
		}
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if((msg.what==671 || msg.what==-671) && m_progress!=null) m_progress.dismiss();
			switch(msg.what){
			// Failure code for the wish POST only. A failed list load passes -1, which no case
			// handles.
			case -671:Toast.makeText(self, R.string.ipartapp_string00000176,Toast.LENGTH_LONG).show(); 
			break;
			
			case 1:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if (json.getInt("s")== 1){
						JSONArray pic = json.getJSONArray("pic");
						JSONObject product =  json.getJSONObject("product");
						// The array is sized up front, so an entry whose parsing throws leaves a
						// null slot here. The next hashCode call in showGiftList would then throw.
						gift_key = new String[pic.length()];
						for(int i=0;i<pic.length();i++){
							// A bad entry is caught per item, so one malformed element does not
							// drop the rest of the list.
							try{
							JSONObject list_item = pic.getJSONObject(i);
							gift_key[i]= list_item.getString("ename");
							GiftV2ListItem l = new GiftV2ListItem(list_item.getString("ename")
									,list_item.getString("cname")
									,list_item.getString("url")
									,list_item.getString("type"));
							boolean isAddtoList = true;
								// A category missing from "product" keeps data as null, and its
								// dialog then shows the "NoData" placeholder.
								if(product.has(list_item.getString("ename")) ){
									JSONArray subdata = product.getJSONArray(list_item.getString("ename"));
									l.data = new GiftV2DetailItem[subdata.length()];
									for(int j=0;j<subdata.length();j++){
										JSONObject lastInfo = subdata.getJSONObject(j);
										l.data[j]= new GiftV2DetailItem();
										l.data[j].pid=lastInfo.getInt("pid");
										l.data[j].sendid=lastInfo.getInt("sendid");
										l.data[j].pname=lastInfo.getString("pname");
										l.data[j].price=lastInfo.getInt("price");
									}

								}else{
									l.data=null;
								}
								
							if(isAddtoList){
								// list is never cleared, so a repeated load keeps stale entries. A
								// duplicate hash key passed to append replaces the earlier value.
								list.append(list_item.getString("ename").hashCode() ,l);
							}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
						showGiftList();
					}
				} catch (JSONException e) {Error_log.ipart_ErrProcess(e,msg);}catch(Exception e){Error_log.ipart_ErrProcess(e,msg);}
				


				break;
			
			case 671:
			try {
				JSONObject json = new JSONObject(msg.getData().getString("result"));
				// The result code is set before the status is checked, so the caller sees it for
				// every parsed reply, including errors.
				Wish_Activity.this.setResult(7788) ;
				switch( json.getInt("s")){
				case -6:
					Toast.makeText(self, R.string.ipartapp_string00000018, Toast.LENGTH_LONG).show();
					Wish_Activity.this.finish();Wish_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
					break;
				case -5:
					Toast.makeText(self, R.string.ipartapp_string00000017, Toast.LENGTH_LONG).show();
					break;
					
				case -4:
					Toast.makeText(self, R.string.ipartapp_string00000016, Toast.LENGTH_LONG).show();
					break;
				case 1:
					Toast.makeText(self, R.string.ipartapp_string00001266, Toast.LENGTH_LONG).show();
					Wish_Activity.this.finish();Wish_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
					break;
				// Any status other than -6, -5, -4 or 1 closes the screen silently.
				default:
					Wish_Activity.this.finish();Wish_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
					
				}
				break;
	
			} catch (JSONException e) {Error_log.ipart_ErrProcess(e,msg);}catch(Exception e){Error_log.ipart_ErrProcess(e,msg);}
		}

	  }
	};

}
