/*
 * Turns an incoming message into a dialog chosen by the numeric string extra action. Value 1
 * offers an update through the Play Store, 2 and 3 show nothing, and any other value offers to
 * open IpairStartPage. Both dialogs take their title and message from the iparttitle and ipartmsg
 * extras, and finish this activity after either button.
 */
package com.privofen.android;

import v4.android.BaseActivity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import v4.main.IpairStartPage;

public class Advertising extends BaseActivity{
	/**
	 * Set in onCreate before either dialog method runs; the dialog methods read it, so they must
	 * not be called before onCreate.
	 */
	Bundle extras = null;
	public void showStartDialog(){
		Builder start = new AlertDialog.Builder(this);
		start.setTitle( extras.getString("iparttitle") );				
		start.setMessage( extras.getString("ipartmsg") );				
		start.setIcon( R.drawable.ipart_24x24 );				
		DialogInterface.OnClickListener c1 = new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Advertising.this, IpairStartPage.class);
				// Forwards every extra received here to the start page.
				intent.putExtras(extras);
				startActivityForResult(intent, 117);
				Advertising.this.finish();
			}
		};
		DialogInterface.OnClickListener d1 = new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Advertising.this.finish();			
			}
		};
		start.setPositiveButton( R.string.ipartapp_string00000587, c1);				
		start.setNegativeButton( R.string.ipartapp_string00000465, d1);				
		start.show();
		
	}
	
	public void showPlayStoreDialog(){
		// A failure while building or showing the dialog is printed and caught, leaving the
		// activity open with no dialog.
		try{
			Builder update = new AlertDialog.Builder(this);
			update.setTitle( extras.getString("iparttitle") );				
			update.setMessage( extras.getString("ipartmsg") );				
			update.setIcon( R.drawable.ipart_24x24 );				
			update.setPositiveButton( R.string.ipartapp_string00000464, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();									
						Uri uri= Uri.parse("https://play.google.com/store/apps/details?id=com.privofen.android");
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivityForResult(it, 117);
						Advertising.this.finish();
				}
			});
			update.setNegativeButton( R.string.ipartapp_string00000465, new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			update.show();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	
	 
	
  @Override 
  public void onCreate(Bundle savedInstanceState){
  	super.onCreate(savedInstanceState);
  	requestWindowFeature(Window.FEATURE_NO_TITLE);
  	extras= getIntent().getExtras();
  	// The intent must carry extras, and action must be a digit string or parseInt throws. For
  	// example, "1" picks the Play Store dialog and "7" falls through to the default start dialog.
  	int action = Integer.parseInt(extras.getString("action"));
  	context = this;
  	switch( action ){
  	case 1: 
  		showPlayStoreDialog();
  		break;
  	// Values 2 and 3 share one empty branch, leaving the activity open with no dialog.
  	case 2:
  	case 3: 
  		break;
  	default: 
  		showStartDialog();
  	}
  	} 
  
  
  @Override
  protected void onDestroy(){
  	super.onDestroy(); 
  	
  }

  
  @Override
  protected void onNewIntent(Intent intent){
  	super.onNewIntent(intent);
  }
}
