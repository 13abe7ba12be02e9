package com.privofen.bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.android.activity.base.BaseActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.ApiRequest;
import app.common.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请退订
 */
public class Bill_cancel extends BaseActivity {
	/**
	 * One entry per element of the "Product" array from the last successful list load; a checkbox
	 * tag is an index into this array.
	 */
	CancelItem[] cancelItems; //退订列表信息
	
	private Activity activity;
	private ProgressDialog progressDialog = null;
	
	String cid, sid, ref; //请求参数 CID, SID, REF
	
	/**
	 * Holds the cancel_id of each checked, unlocked item. Unchecking removes the first equal
	 * entry, so duplicate ids across items still stay balanced.
	 */
	LinkedList<String> selectedCancelIds = new LinkedList<String>(); //所选择的退订编号
	
	/**
	 * Reuses the existing dialog if one is open; dismissProgress clears it so the next call builds
	 * a fresh one.
	 */
	public void showProgress() {
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this.activity);
		}
		progressDialog.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		progressDialog.show();
	}
	
	void dismissProgress() {
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * 获取退订列表
	 */
	public void loadCancelList() {
		showProgress();
		
		// Request code 4444 routes the reply to showCancelList in responseHandler; -4444 is the
		// code passed for the failure case.
		ApiRequest request = new ApiRequest(AppConfig.serverScheme + AppConfig.serverHost + "/api/apps/pay/android/apps_apply_cancel.api.php?", responseHandler, 4444, -4444);
		request.addParam("CID", cid);
		request.addParam("SID", sid);
		request.addParam("REF", ref);
		
		// Only the list load sets a 60 second timeout; the apply request keeps the ApiRequest
		// default.
		request.setTimeout(4444, 60000L, true);
		request.prepare();
		request.start();
	}
	
	void showCancelList(Message msg) {
		AppUtils.log("AiOut", msg.getData().getString("result"));
		try {
			JSONObject jsonObject = new JSONObject(msg.getData().getString("result"));
			if (jsonObject.getInt("s") == 1) {
				JSONArray productJsonArray = jsonObject.getJSONArray("Product");
				// A byte loop counter goes negative past 127, so more than 127 products would
				// break indexing here.
				cancelItems = new CancelItem[productJsonArray.length()];
				LinearLayout layout = (LinearLayout) findViewById(R.id.ll_secbody);
				JSONObject itemJsonObject;
				for (byte i = 0; i < productJsonArray.length(); ++i) {
					itemJsonObject = productJsonArray.getJSONObject(i);
					cancelItems[i] = new CancelItem(itemJsonObject.getString("uno"), itemJsonObject.getString("cid_name"), itemJsonObject.getString("cancel_id"), 
							itemJsonObject.getString("def"), itemJsonObject.getString("remark"));
					
					View cancelItemView = getLayoutInflater().inflate(R.layout.valueadd_cancel_item, null);
					((TextView) cancelItemView.findViewById(lib.image.R.id.title)).setText(cancelItems[i].title);
					((TextView) cancelItemView.findViewById(R.id.body)).setText(cancelItems[i].remark);
					// A "def" value of "1" marks an item that cannot be cancelled. Its checkbox is
					// hidden but keeps its space in the row.
					if ("1".equals(cancelItems[i].locked)) {
						cancelItemView.findViewById(R.id.checkBox).setVisibility(View.INVISIBLE);
					} else {
						// The tag stores the item index so the shared listener can find the
						// matching CancelItem.
						cancelItemView.findViewById(R.id.checkBox).setTag(i);
						((CheckBox) cancelItemView.findViewById(R.id.checkBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton v, boolean isChecked) {
								if (isChecked) {
									selectedCancelIds.add(cancelItems[Integer.parseInt(v.getTag().toString())].cancelId);
								} else {
									selectedCancelIds.remove(cancelItems[Integer.parseInt(v.getTag().toString())].cancelId);
								}
								// The button is red when at least one item is selected and grey
								// otherwise. This matches the grey set in onCreate.
								if (selectedCancelIds.size() > 0) {
									findViewById(R.id.btn_cancelbill).setBackgroundResource(R.color.font_red_1);
								} else {
									findViewById(R.id.btn_cancelbill).setBackgroundResource(R.color.font_888);
								}
							}
						});
					}
					layout.addView(cancelItemView);
				}
			} else {
				// A non-success status shows the server's sysDesc. Confirming closes the screen,
				// since there is no list to act on.
				new AlertDialog.Builder(this.activity, R.style.IpairDialogStyle).setMessage(jsonObject.getString("sysDesc"))
				.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						finish();
					}
				}).show();
			}
		} catch (Exception localException) {}
	}
	
	/**
	 * 申办退订
	 */
	void applyCancel() {
		showProgress();

		ApiRequest request = new ApiRequest(AppConfig.serverScheme + AppConfig.serverHost + "/api/apps/pay/android/apps_apply_cancel.api.php?", responseHandler, 4445, -4445);
		request.addParam("CID", cid);
		request.addParam("SID", sid);
		request.addParam("REF", ref);
		request.addParam("opt", "apply_cancel");
		
		// Builds a comma separated id list, for example "12,15". The trailing comma is then
		// removed. This relies on the list being non-empty, which the button click check ensures.
		StringBuffer buffer = new StringBuffer();
		for (String str : selectedCancelIds) {
			buffer.append(str).append(",");
		}
		buffer.delete(buffer.length() - 1, buffer.length());
		
		request.addParam("cancel_id", buffer.toString());
		request.prepare();
		request.start();
	}
	
	/**
	 * Every reply dismisses the progress dialog first, whichever request it answers. Parse
	 * failures are swallowed and leave the screen unchanged.
	 */
	Handler responseHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissProgress();
			switch (msg.what) {
			case 4444: //load cancel list
				showCancelList(msg);
				break;
			case 4445: //apply cancel
				try {
					JSONObject jsonObject = new JSONObject(msg.getData().getString("result"));
					if (jsonObject.getInt("s") == 1) { //success
						AppUtils.showToast(activity, jsonObject.getString("txt"));
						// The screen closes only on success. On failure the selection is kept so
						// the user can retry.
						finish();
					} else {
						AppUtils.showToast(activity, jsonObject.getString("sysDesc"));
					}
				} catch (Exception localException1) {}
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.valueadd_cancel);
		findViewById(R.id.btn_cancelbill).setBackgroundResource(R.color.font_888);

		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
			}
		});
		
		// Must be set before loadCancelList, because showProgress builds its dialog from this
		// field.
		activity = this;
		
		((TextView) findViewById(R.id.tv_firstbody)).setText(String.valueOf(UserConfig.userNo));
		
		try {
			// CID is a hash of a fixed prefix plus the user number, so the server can tie the
			// request to this user.
			cid = AppUtils.hash("e|^3lk9p5q$s^2" + String.valueOf(UserConfig.userNo));
			sid = AppUtils.getParam("SID");
			// If UTF-8 decoding throws, loadCancelList is skipped and the list stays empty.
			ref = URLDecoder.decode(AppUtils.getParam("REF"), "UTF-8");
			
			loadCancelList();
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
		}
		
		findViewById(R.id.btn_cancelbill).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays clickable while grey; this check makes an empty selection a
				// no-op.
				if (selectedCancelIds.size() > 0){
					applyCancel();
				}
			}
		});
	}

	class CancelItem {
		public String title, cancelId, locked, remark;
		/**
		 * The cid argument is accepted but never stored.
		 */
		public CancelItem(String cid, String title, String cancelId, String locked, String remark) {
			this.title = title;
			this.cancelId = cancelId;
			this.locked = locked; 
			this.remark = remark;
		}
	}
}
