package com.privofen.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.PasswdLock;

public class IpartFragment extends Fragment{
	public MainActivity self;
	public Fragment self_f;
	
	/**
	 * Root view searched for the unread badge in onActivityResult. It stays null unless a subclass
	 * assigns it.
	 */
	protected View html = null;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   

		// The host must be a MainActivity, or this cast throws a ClassCastException.
		self = (MainActivity) this.getActivity();
		self_f = this;
	}
	
	@Override
	public void onDestroy() {

		// The display fragment is removed only when the full-screen container is empty,
		// MainActivity.main exists and the app is not exiting. commitAllowingStateLoss lets the
		// removal run after state has been saved, where commit() would throw.
		Fragment frag = this.getFragmentManager().findFragmentById(R.id.frag_display);
		Fragment fragAll = this.getFragmentManager().findFragmentById(R.id.frag_alldisplay);

		/* fragAll == null 代表不是退到 所有畫面 */
		if(fragAll == null && frag != null && MainActivity.main != null && !MainActivity.isExitApp){
			//移除孩子
			self.getSupportFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
			RareFunction.debug("ipartFragment", "remove");
		}

		if(AppConfig.DEBUG_MODE){
			if(frag != null)
				RareFunction.debug("ipartFragment","frag:" + frag.getClass().getName());
			
			if(fragAll != null)
				RareFunction.debug("ipartFragment","fragAll:" + fragAll.getClass().getName());
		}

		/* 檢查 FM 槽裡還有沒有孩子 */
		if(self.getSupportFragmentManager().getBackStackEntryCount() == 0) //沒有孩子ＱＱ
			RareFunction.debug("ipartFragment","so poor , no child!!" + self.getSupportFragmentManager().getBackStackEntryCount());
		
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		//密碼鎖
    	if(MainActivity.ShowPassLock && self.getSharedPreferences(PasswdLock.PWD_SAVEKEY, Context.MODE_PRIVATE).getBoolean(PasswdLock.PWD_ENABLE, false)){
    	    Intent it = new Intent(self, PasswdLock.class);
    	    it.putExtra("CheckMode", true);
    	    startActivityForResult(it, 117);
    	}
	}

	@Override
    public void onPause() {
        super.onPause();        
        
        MainActivity.ShowPassLock = !RareFunction.isAppInTopView(self);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		RareFunction.SetLang(self, RareFunction.getLoginLang(self));
		TextView tv = null;
		
		/** 點入資訊匣 **/
		if( html != null &&
				774 == requestCode && 
				isAdded()){
    		tv = (TextView) html.findViewById(R.id.tv_unread);
    		int count = 0;
    		try{
    			count = self.unreadCenter.getLeftTopUnread();
    		}catch(Exception ex){}
    		if(tv != null){
    			if(count == 0){
    				tv.setVisibility(View.INVISIBLE);
    			}else{
    				tv.setVisibility(View.VISIBLE);
    				tv.setText("N");
    			}
    		}
			
		}
				
    	// Same lock unwinding as in IpartActivity. A 117 result finishes the host activity.
    	if(requestCode == 117 && resultCode == 117){
    		self.setResult(117);
    		self.finish();
    	}
	}
	
	/** adword上傳**/
	public void SendAdword(String event, boolean boo){
		AdWordsConversionReporter.reportWithConversionId(self, 
															self.getString(R.string.adword_id), 
															self.getString(R.string.adword_token), 
															event, 
															boo);
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
