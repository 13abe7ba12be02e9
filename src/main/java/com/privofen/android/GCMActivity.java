/*
 * Displays a dialog whose title and message come from the iparttitle and ipartmsg extras, with one
 * button that finishes the activity. The extras bundle must be present or onCreate throws. A fade
 * transition is requested before super.onCreate runs.
 */
package com.privofen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class GCMActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this, R.style.IpairDialogStyle)
		.setTitle( getIntent().getExtras().getString("iparttitle") )
		.setMessage( getIntent().getExtras().getString("ipartmsg") )
		.setPositiveButton(getString(R.string.ipartapp_string00000588),new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GCMActivity.this.finish();
			}
		})
		.show();
	}
}
