/*
 * Shows an about screen with a back button and three links. Each link opens TermsWebView with the
 * clicked link's view id in the "terms" extra, so that screen can tell which terms to show.
 */
package com.privofen.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;

public class AboutIpart extends IpartActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutipart);	
		
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.service_terms).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SwitchTerms(R.id.service_terms);
			}
		});	
		
		findViewById(R.id.user_terms).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SwitchTerms(R.id.user_terms);
			}
		});
		
		findViewById(R.id.personal_data_terms).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SwitchTerms(R.id.personal_data_terms);
			}
		});

	}
	
	/**
	 * Maps the clicked view id to the "terms" extra, and the extra is always the same id that was
	 * passed in. An id outside the three cases still starts TermsWebView, just without that extra.
	 */
	private void SwitchTerms(int terms) {
		Intent mIntent = new Intent(AboutIpart.this, TermsWebView.class);
		
		switch(terms) {
		case R.id.user_terms:
			mIntent.putExtra("terms", R.id.user_terms);
			break;
		case R.id.service_terms:
			mIntent.putExtra("terms", R.id.service_terms);
			break;
		case R.id.personal_data_terms:
			mIntent.putExtra("terms", R.id.personal_data_terms);
			break;
		}
		
		startActivity(mIntent);
	}
		
}
