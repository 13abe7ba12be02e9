package com.privofen.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.privofen.function.RareFunction;
import com.privofen.moudle.PasswdLock;

/**
 * Base activity that shows the password lock whenever the app comes back to the foreground.
 */
public class IpartActivity extends Activity{	
	public IpartActivity self;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   

		self = this;
	}
	
	/**
	 * Hides the soft keyboard. Any exception is swallowed, including the one thrown when nothing
	 * has focus, so the call just does nothing.
	 */
	public void CloseInputWindow(){
		try{
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				boolean isOpen=imm.isActive();
				if (isOpen)
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);   
			}
		}catch(Exception ex){}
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
        
        // Read by the next onResume of any IpartActivity or IpartFragment.
        MainActivity.ShowPassLock = !RareFunction.isAppInTopView(self);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reapplies the login language before handling any result.
		RareFunction.SetLang(self, RareFunction.getLoginLang(self));
		super.onActivityResult(requestCode, resultCode, data);
    	
    	// A 117 result from the lock closes this screen and passes 117 up to its caller, so the
    	// whole chain unwinds.
    	if(requestCode == 117 && resultCode == 117){
    		self.setResult(117);
    		self.finish();
    	}
	}
	
	/** adword上傳**/
	public void SendAdword(String event, boolean boo){
		AdWordsConversionReporter.reportWithConversionId(self, 
															self.getString(R.string.adword_id), 
															getString(R.string.adword_token), 
															event, 
															boo);
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	}
}
