/*
 * Lists games fetched from the server and lets the user start each one. onCreate sends a list
 * request with the device IMEI. On message 201, resultHandler parses the JSON reply, shows the
 * header statement, fills the shared games list and then calls populateGameList, which inflates
 * one row per game. Each row's button launches the installed package, or opens its store page
 * instead.
 */
package com.privofen.action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.privofen.android.activity.base.BaseActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.ApiRequest;
import com.privofen.moudle.StatementFormatter;

import app.common.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Action_PhoneGameList2 extends BaseActivity {
	final android.content.Context context = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.action_gamedetail2);
		
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The 201 passed here is the message code resultHandler checks, so both must change
		// together.
		ApiRequest arBody = new ApiRequest(AppConfig.urlPrefix + AppConfig.urlHost +
				"/api/apps/drive/index.php?", resultHandler , 201);	
		arBody.addParam("type", "list");
		arBody.addParam("imei",AppUtils.getImei(context));
		arBody.prepare();
		arBody.execute();
		
	}
	
	/**
	 * Appends rows to ll_gameList without clearing it, so it expects to run once after games is
	 * filled; a second call would repeat every row.
	 */
	private void populateGameList(){
		LinearLayout ll_gameList = (LinearLayout)findViewById(R.id.ll_gameList1);
		
		for(int i=0;i<games.size();i++ ){
			View game_item_view = getLayoutInflater().inflate(R.layout.action_appdriver_item, null);    	
	    	ImageView iv_game = (ImageView)game_item_view.findViewById(R.id.iv_gamePic);
	    	TextView tv_title = (TextView)game_item_view.findViewById(R.id.tv_gameName);
	    	TextView tv_stmt = (TextView)game_item_view.findViewById(R.id.tv_gameFinishTime);
	    	TextView tv_reward = (TextView)game_item_view.findViewById(R.id.tv_gameInstall);
	    	Glide.with(this)
	    	.load(games.get(i).icon)
	    	.into(iv_game);
	    	tv_title.setText(games.get(i).title);
	    	tv_stmt.setText(new StatementFormatter(context, games.get(i).statement).format());
	    	tv_reward.setText("立即玩");
			// The tag stores the row index so the click listener can find its GameItem; it is read
			// back as an Integer when the button is clicked.
			tv_reward.setTag(i);
	    	tv_reward.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = (int)v.getTag();
					// An empty packageName shows a toast instead of launching anything.
					if(!games.get(tag).packageName.equals("")){
						AppUtils.debugLog("Package Name is: " + games.get(tag).packageName, 3);

						// Launch the installed game, or open its store page when it cannot be launched
						try {
							// getLaunchIntentForPackage returns null when the package is not
							// installed or has no launcher activity. putExtra then throws
							// NullPointerException, and the catch opens gpUri instead.
							Intent mainIntent = getPackageManager().getLaunchIntentForPackage(
												games.get(tag).packageName);
							// The launched game receives the current uid, converted to a string,
							// and the email as extras.
							mainIntent.putExtra("uid",String.valueOf(UserConfig.uid));
							mainIntent.putExtra("email",UserConfig.email);
							mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(mainIntent);
						}catch(NullPointerException e ){
							Intent gpIntent = new Intent(Intent.ACTION_VIEW,
					    			Uri.parse(games.get(tag).gpUri));
							startActivity(gpIntent);
							
						}catch(ActivityNotFoundException e){
							Intent gpIntent = new Intent(Intent.ACTION_VIEW,
					    			Uri.parse(games.get(tag).gpUri));
							startActivity(gpIntent);
							
						}
					}else{
						Toast.makeText(context, "Package Name is null", Toast.LENGTH_SHORT).show();
					}
				}
			});
	    	
	    	ll_gameList.addView(game_item_view);
		}
	}
	Handler resultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			if(msg.what == 201){
				try { 
					JSONObject jo = new JSONObject(msg.getData().getString(
							"result"));
					// The key is spelled statment in the reply. When it is missing or null the
					// method returns before reading any games, so no rows appear even if game is
					// present.
					if (!jo.isNull("statment")) {
						TextView statement = (TextView) findViewById(R.id.sub_text);
						statement.setText(new StatementFormatter(context,  jo.getString("statment")).format());
					} else {
						return;
					}
					if (jo.isNull("game")) {
						return;
					}
					// Every game object must carry all six string keys. A missing one throws, the
					// catch drops the rest and populateGameList is never called, leaving games
					// holding only the entries added before it.
					JSONArray ja = jo.getJSONArray("game");
					for (short i = 0; i < ja.length(); i++) {
						JSONObject jo1 = ja.getJSONObject(i);
						games.add(new GameItem(jo1.getString("icon"), jo1
								.getString("title"), jo1
								.getString("s_statement"), jo1
								.getString("package_name"), jo1
								.getString("startpoint"), jo1
								.getString("gp_uri")));

					}
					populateGameList();
				} catch (Exception e) {
				}
			}
			
		}
	};
	/**
	 * Shared state: resultHandler appends to it, while populateGameList and the click listeners
	 * read it by index.
	 */
	ArrayList<GameItem> games = new ArrayList<GameItem>();
	class GameItem {
		String icon;
		String title;
		String statement;
		String packageName;
		String gpUri;
		public GameItem(String icon, String title, String statement, String packageName,
				String startPoint, String gpUri) {
			this.icon = icon;
			this.title = title;
			this.statement = statement;
			this.packageName = packageName;
			this.gpUri = gpUri;
		}
	}
}
