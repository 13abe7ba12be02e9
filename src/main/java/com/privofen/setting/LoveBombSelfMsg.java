/*
 * Lists the user's custom statements and lets them add or delete them. On start GetData fetches
 * the list, and the handler (message 100) inflates one row per statement into ll; approved rows
 * get a delete button, pending ones (status 0) a verification badge. Adding opens
 * LoveBombNewSelfMsg, and onActivityResult appends the returned word as a pending row. Deleting
 * posts the statement's server id and the row's current index, and the handler (message 101)
 * removes that row when the server answers with status 1. One DialogBuilder, dialog, is shared by
 * all delete confirmations.
 */
package com.privofen.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.DialogBuilder;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class LoveBombSelfMsg extends IpartActivity {

	DialogBuilder dialog;
	EditText edittext;
	// Tag on a delete button: server id of the statement and its row index in ll
	class box {
		String sid;
		int pos;
	}

	LinearLayout ll;
	ProgressDialog m_progress = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lovebomb_selfmsg);
		ll = (LinearLayout) findViewById(R.id.ll_msg);


		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Counts every child of ll, so adding stops with a toast once ll holds 13 views.
				if(ll.getChildCount()<13){
				Intent i = new Intent(self,LoveBombNewSelfMsg.class);
				startActivityForResult(i, 999);
				}else {
					RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002120)+getString(R.string.ipartapp_string00002121));
				}
			}
		});
		
		dialog = new DialogBuilder(self, 0);
		GetData();
	}

	public void GetData() {       
		if(m_progress == null){
			m_progress = new ProgressDialog(self);
		}
		
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.show();

		// Uses the same 100/-100 messages as the list handler; -100 only dismisses the progress
		// dialog.
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_user_mod_stmt_custom.php?", handler, 100, -100).set_paraData("t", "get").setGet().start();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		switch (requestCode) {

		case 999:
			// 500 is the code LoveBombNewSelfMsg sets after a successful save; any other code,
			// such as from going back, adds nothing.
			if(resultCode==500){			
			View v = self.getLayoutInflater().inflate(R.layout.lovebomb_selfmsg_view, null); 
			((TextView)v.findViewById(R.id.tv1)).setText(i.getStringExtra("word"));
			// The tag holds the full word so the click handler can show it in a dialog.
			v.findViewById(R.id.tv1).setTag(i.getStringExtra("word"));
			v.findViewById(R.id.tv1).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final DialogBuilder d=new DialogBuilder(self, 1);
					d.setMessage(v.getTag().toString())
					 .setYesClick(self.getString(R.string.ipartapp_string00000222), new OnClickListener() {
						@Override
						public void onClick(View v) {
							d.dismiss();	
						}})
					 .show();
				}
			});
			// A newly added statement is shown as pending, with the verification badge and no
			// delete button, until the list is loaded again.
			v.findViewById(R.id.btn_verification).setVisibility(View.VISIBLE);
			ll.addView(v);
			}
		break;
		}
	}
	
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case -100:
				if(m_progress != null){
					m_progress.dismiss();
				}
				break;
			case 100:
				if(m_progress != null){
					m_progress.dismiss();
				}
				
				JSONObject json;
				try {
					json = new JSONObject(msg.getData().getString("result"));
				
					// Rows are built only when status is 1 and the list is non-empty, and they are
					// appended in the order the server sends.
					if(json.getInt("s")==1&&json.getJSONArray("stmt_custom").length()>0){
						for(int i=0; i<json.getJSONArray("stmt_custom").length(); i++){
							
							View v = self.getLayoutInflater().inflate(R.layout.lovebomb_selfmsg_view, null); 
						((TextView)v.findViewById(R.id.tv1))
							.setText(json.getJSONArray("stmt_custom").getJSONObject(i).getString("word"));
						v.findViewById(R.id.tv1).setTag(json.getJSONArray("stmt_custom").getJSONObject(i).getString("word"));
						v.findViewById(R.id.tv1).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								final DialogBuilder d=new DialogBuilder(self, 1);
								d.setMessage(v.getTag().toString())
								 .setYesClick(self.getString(R.string.ipartapp_string00000222), new OnClickListener() {
									@Override
									public void onClick(View v) {
										d.dismiss();	
									}})
								 .show();
							}
						});
						
						// Status 0 marks a statement still awaiting verification. Any other status
						// gets a delete button tagged with a box holding its seq_id.
						if(json.getJSONArray("stmt_custom").getJSONObject(i).getInt("status")==0){
							v.findViewById(R.id.btn_verification).setVisibility(View.VISIBLE);
						} else {
							v.findViewById(R.id.btn_del).setVisibility(View.VISIBLE);
							box info = new box();
							// Provisional only: the index is recomputed at confirmation, since
							// removing earlier rows shifts the later ones.
							info.pos = i+3;
							final View row = v;
							info.sid = json.getJSONArray("stmt_custom").getJSONObject(i).getString("seq_id");
							v.findViewById(R.id.btn_del).setTag(info);
							v.findViewById(R.id.btn_del).setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(final View vaule) {
									dialog.setMessage(getString(R.string.ipartapp_string00000007))
										.setYesClick(getString(R.string.ipartapp_string00000222), new OnClickListener() {
												
												@Override
												public void onClick(View v) {
													((box)vaule.getTag()).pos = ll.indexOfChild(row);
													// pos is passed to the loader with set_appendData,
													// and the 101 case removes the child of ll at the
													// pos found in the message data. The confirmation
													// dialog stays open until that answer arrives.
													new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_user_mod_stmt_custom.php?t=del", handler, 101, -101).set_paraData("sid", ((box)vaule.getTag()).sid).set_appendData("pos",((box)vaule.getTag()).pos).setPost().start();
												}
											}).setNoClick(getString(R.string.ipartapp_string00000223), new OnClickListener() {
													
													@Override
													public void onClick(View v) {
														dialog.dismiss();
													}
												}).show();
								}
							});
						}
						
						ll.addView(v);
							
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 101:
				try {
					// On any status other than 1, or on a -101 failure, which has no case here,
					// the row stays and the confirmation dialog is left open.
					if(new JSONObject(msg.getData().getString("result")).getInt("s")==1){
						ll.removeViewAt(msg.getData().getInt("pos"));
						dialog.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
}
