package com.privofen.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.config.UserConfig;

/**
 * Lazily created singleton that drives the five-tab bottom bar of a MainActivity. Every tab view
 * is looked up once, when the instance is built.
 */
public class BottomMenu{
	public static BottomMenu instance = null;

	private MainActivity self;
	private View BottomMenuView;

	ImageView iv_nearby;
	ImageView iv_interest;
	ImageView iv_msg;
	ImageView iv_date;
	ImageView iv_mood;
	
	TextView tv_nearby;
	TextView tv_interest;
	TextView tv_msg;
	TextView tv_date;
	TextView tv_mood;

	/**
	 * Only the first caller's activity is kept. Later calls return the same instance even if they
	 * pass a different MainActivity, so the listeners and views stay tied to that first activity.
	 */
	public static BottomMenu getInstance(MainActivity self){
		if(instance == null){
			instance = new BottomMenu(self);
		}
		
		return instance;
	}

	private BottomMenu(MainActivity self){
		this.self = self;
		this.BottomMenuView = self.findViewById(R.id.div_tag);

		this.initBottomMenu();
	}

	private void initBottomMenu(){
		this.self.findViewById(R.id.div_nearby_tag).setOnClickListener(onClickListener);
		this.self.findViewById(R.id.div_interest_tag).setOnClickListener(onClickListener);
		this.self.findViewById(R.id.div_message_tag).setOnClickListener(onClickListener);
		this.self.findViewById(R.id.div_date_tag).setOnClickListener(onClickListener);
		this.self.findViewById(R.id.div_moodpost_tag).setOnClickListener(onClickListener);
		
		iv_nearby=(ImageView)this.self.findViewById(R.id.iv_nearby); 
		iv_interest=(ImageView)this.self.findViewById(R.id.iv_interest); 
		iv_msg=(ImageView)this.self.findViewById(R.id.iv_msg); 
		iv_date=(ImageView)this.self.findViewById(R.id.iv_date); 
		iv_mood=(ImageView)this.self.findViewById(R.id.iv_mood); 
		tv_nearby=(TextView)this.self.findViewById(R.id.tv_nearby); 
		tv_interest=(TextView)this.self.findViewById(R.id.tv_interest); 
		tv_msg=(TextView)this.self.findViewById(R.id.tv_msg); 
		tv_date=(TextView)this.self.findViewById(R.id.tv_date); 
		tv_mood=(TextView)this.self.findViewById(R.id.tv_mood); 
	}

	public void openBottomMenu(){	}

	public void closeBottomMenu(){	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Resets all tabs to the grey, unselected look before the tapped one is turned red, so
			// at most one tab appears selected.
			defaultView();
			
			openBottomMenu();
			
			switch(v.getId()){
				case R.id.div_nearby_tag:
					iv_nearby.setImageResource(R.drawable.bottom_menu_1_on);
					tv_nearby.setTextColor(self.getResources().getColor(R.color.font_red_3));
					self.NearByListClick();
					break;
				case R.id.div_interest_tag:
					iv_interest.setImageResource(R.drawable.bottom_menu_2_on);
					tv_interest.setTextColor(self.getResources().getColor(R.color.font_red_3));
					self.InterestClick();
					break;
				case R.id.div_message_tag:
					iv_msg.setImageResource(R.drawable.bottom_menu_11_on);
					tv_msg.setTextColor(self.getResources().getColor(R.color.font_red_3));
					self.MsgListClick();
					break;
				case R.id.div_date_tag:
					iv_date.setImageResource(R.drawable.bottom_menu_4_on);
					tv_date.setTextColor(self.getResources().getColor(R.color.font_red_3));
					// Guests always land in the lobby. Members go to DAT_NEW when its count is
					// above 0, else DAT_MIN when its count is above 0, else the lobby. Any
					// exception while reading the counts also falls back to the lobby.
					if(UserConfig.isGuest()){
						self.DateLobbyClick();
					}else{
						try{
							if(self.unreadCenter.DAT_NEW.n > 0){
								self.DateEachClick();
							}else if(self.unreadCenter.DAT_MIN.n > 0){
								self.DateMyClick();
							}else{
								self.DateLobbyClick();
							}
						}catch(Exception ex){
							ex.printStackTrace();
							self.DateLobbyClick();
						}
					}
					
					break;
				case R.id.div_moodpost_tag:
					iv_mood.setImageResource(R.drawable.bottom_menu_5_on);
					tv_mood.setTextColor(self.getResources().getColor(R.color.font_red_3));
					// The guest check comes first, so a guest is never routed by gender.
					if(UserConfig.isGuest()){
						self.MurMur_NearbyClick();
					}else if(UserConfig.isFemale()){
						self.MurMur_MyClick();
					}else{
						self.MurMur_FavClick();
					}
					break;
			}
		}
	};
	
	/**
	 * Needs the view fields set by initBottomMenu. Calling it before the constructor finishes
	 * would throw a NullPointerException.
	 */
	private void defaultView(){
		iv_nearby.setImageResource(R.drawable.bottom_menu_1);
		iv_interest.setImageResource(R.drawable.bottom_menu_2);
		iv_msg.setImageResource(R.drawable.bottom_menu_11);
		iv_date.setImageResource(R.drawable.bottom_menu_4);
		iv_mood.setImageResource(R.drawable.bottom_menu_5);
		tv_nearby.setTextColor(self.getResources().getColor(R.color.font_888));
		tv_interest.setTextColor(self.getResources().getColor(R.color.font_888));
		tv_msg.setTextColor(self.getResources().getColor(R.color.font_888));
		tv_date.setTextColor(self.getResources().getColor(R.color.font_888));
		tv_mood.setTextColor(self.getResources().getColor(R.color.font_888));
	}
}
