package com.privofen.Discussion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.ProfileV2.openGallery;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.IpartImageCenterV2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for writing a board post with optional images; an unsent draft is kept per board id in
 * SharedPreferences so it can be restored later.
 */
public class DiscussBoardPostArchive extends IpartActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
       	setContentView(R.layout.discuss_board_submit_archive);
       	
       	ll = (LinearLayout)findViewById(R.id.ll);
       	ed_archive = (EditText)findViewById(R.id.ed_archive);
       	ed_name = (EditText)findViewById(R.id.ed_archive_name);
       	
       	// One preferences file per board, so drafts for different boards do not overwrite each
       	// other.
       	pref = getSharedPreferences("DiscussArchiveCache"+getIntent().getStringExtra("id"), 0);
		editor = pref.edit();
		// A stored id above zero marks a saved draft; the dialog offers to restore it (0) or
		// discard it (1).
		if(pref.getInt("id", 0)>0)
		{
			CharSequence[] item = {getString(R.string.ipartapp_string00002074),getString(R.string.ipartapp_string00002075)};
			new AlertDialog.Builder(self)
			.setTitle(getString(R.string.ipartapp_string00000258))
			.setItems(item, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch(which)
					{
					case 0:
						ed_archive.setText(pref.getString("archive", ""));
						ed_name.setText(pref.getString("name", ""));
						// Paths are stored as path0..pathN-1 with the count under SelectImage;
						// each one is added to the list and to the preview row.
						if(pref.getInt("SelectImage", 0)>0)
						for(int i=0;i<pref.getInt("SelectImage", 0);i++)
						{
							SelectImage.add(pref.getString("path"+i, ""));
							addImage(pref.getString("path"+i, ""));
						}
						break;
					case 1:
						editor.clear();
						editor.commit();
						break;
					}
					
				}})
			.show();
		}
       	findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
       	});
       	
       	findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {send("0");}
		});
       	findViewById(R.id.btn_anonymous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Anonymous posting is allowed only for female users or vip above 1; others get a
				// toast and nothing is sent.
				if(UserConfig.isFemale() || UserConfig.vip>1)  send("1");
				else  RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002172));
			}
		});
       	findViewById(R.id.ibtn_addimg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2Picture = new Intent(self, openGallery.class);
				startActivityForResult(intent2Picture,RESULT_LOAD_IMAGE);
			}
		});
       	
       	ed_archive.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s){
				((TextView)findViewById(R.id.characters)).setText(s.toString().length()+"  / 1500");
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after){}
			public void onTextChanged(CharSequence s, int start, int before,int count){}
		});
       	
	}
	@Override
	public void onBackPressed() {
		// A draft is saved only when the title or body has text; images alone are not kept.
		// Clearing first removes stale path keys from a longer earlier list.
		if(ed_name.getText().length()>0 || ed_archive.getText().length()>0)
		{
			editor.clear();
			editor.commit();
			// Throws NumberFormatException if the intent's id is missing or not numeric.
			editor.putInt("id", Integer.parseInt(getIntent().getStringExtra("id")));
			editor.putString("name", ed_name.getText().toString());
			editor.putString("archive", ed_archive.getText().toString());
			editor.putInt("SelectImage", SelectImage.size());
			for(int i=0;i<SelectImage.size();i++)
			editor.putString("path"+i, SelectImage.get(i));
			editor.commit();
			RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002073));
		}
		finish();
	}
	
	EditText ed_archive,ed_name;
	final int RESULT_LOAD_IMAGE = 100;
	JSONArray RESULT = new JSONArray();
	ArrayList<String> SelectImage = new ArrayList<String>();
	
	int this_index = 0,process = 0 , now_process = 0;
	ProgressDialog m_progress = null;
	
	public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch(msg.what)
    		{
        	// Status codes from the post request; -2 carries a suspension array whose index 2 is a
        	// timestamp in seconds, hence the multiplication by 1000.
        	case 1713://成功建立後之資訊
        		if (m_progress != null) m_progress.dismiss();
        		JSONObject result;
				try {
					result = new JSONObject(msg.getData().getString("result"));
					switch(result.getInt("s"))
		    		{
					case -2: //停權資訊
						Date day=new Date(result.getJSONArray("suspended").getLong(2)*1000);
						RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130),result.getJSONArray("suspended").getString(1))+StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131),String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
						break;
					case 1: //成功動作
						if(AppConfig.DEBUG_MODE) RareFunction.ToastMsg(self, "success");
						editor.clear();
						editor.commit();
						setResult(204);
						finish();
						break;
					case -1000: //未登錄狀態
						RareFunction.ToastMsg(self, "尚未登錄");
						break;
					case -1001: //參數格式不正確
						if(AppConfig.DEBUG_MODE) RareFunction.ToastMsg(self, "參數格式不正確");
						break;
					case -1: //未將此看板加入到我的最愛
						RareFunction.ToastMsg(self, "尚未將此看板加入到我的最愛");
						break;
		    		}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
        		break;
        	case -1713://失敗連線
        		RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001434));
        		break;
    		}
        }
	};
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	LinearLayout ll;
	
	/**
	 * Adds a thumbnail for a local file path. Tapping it removes that path from SelectImage and
	 * the view, and the tag holds the path so remove(Object) matches by equality.
	 */
	void addImage(String path)
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View jobView = inflater.inflate(R.layout.shareme_picitem,null);
		ImageView iv = (ImageView) jobView.findViewById(R.id.iv_item);
		
		IpartImageCenterV2.LoaderByCache_Rect("file://"+path, iv);
		jobView.setTag(path);
		jobView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				SelectImage.remove(v.getTag());
				ll.removeView(v);
			}
		});
		ll.addView(jobView);
	}
	
	private void send(String isAnonymous)
	{
		// Title and body each need at least 2 characters.
		if(ed_name.getText().length()<2)
		{
			RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002068));
		}
		else if(ed_archive.getText().length()<2)
		{
			RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002069));
		}
		else
		{
			// The draft is cleared and the activity finishes right after the upload thread starts,
			// without waiting for the reply.
			editor.clear();
			editor.commit();
			new Archive_Sender(self, getIntent().getStringExtra("id"), ed_name.getText().toString(), ed_archive.getText().toString(), SelectImage,isAnonymous).start();
			setResult(204);
			finish();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_LOAD_IMAGE:
			if (resultCode == Activity.RESULT_OK && null != data) {
				Bundle extras = data.getExtras();
				String path = extras.getString("path");
				addImage(path);
				// The path is added to the list after the view, matching the order used when
				// restoring a draft.
				SelectImage.add(path );
			}
			break;
		}
	}
	/**
	 * Returns the MD5 of the UTF-8 bytes as 32 uppercase hex digits; each byte is padded to two
	 * digits, e.g. 0x0A gives "0A", not "A".
	 */
	private String getMD5Str(String input) {
		MessageDigest messageDigest = null;
		try 
		{
		  messageDigest = MessageDigest.getInstance("MD5");

		  messageDigest.reset();

		  messageDigest.update(input.getBytes("UTF-8"));
		}
		catch (NoSuchAlgorithmException e) 
		{
		  //Fail to generate the md5 value
		  System.exit(-1);
		}
		catch (UnsupportedEncodingException e) 
		{
		  e.printStackTrace();
		}
		// Reached after UnsupportedEncodingException too, where no input was hashed.
		byte[] byteArray = messageDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) 
		{      
		  if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
		    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
		  else
		    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		return md5StrBuff.toString().toUpperCase();
	}
}
