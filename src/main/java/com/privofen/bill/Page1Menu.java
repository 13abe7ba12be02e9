package com.privofen.bill;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;

/**
 * Bottom-sheet style menu that returns the choice through the result code: 1 for the first button,
 * 2 for the second, -1 on back; a tap on the background finishes without setting a result.
 */
public class Page1Menu extends IpartActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//取消標題
		LayoutInflater inflater = (LayoutInflater)Page1Menu.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.valueadd_page1_menu1, null);

		setContentView(layout);

		Button btn1 = (Button)findViewById(R.id.btn1);
		Button btn2 = (Button)findViewById(R.id.btn2);

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(1, getIntent());
				finish();
				overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(2, getIntent());
				finish();
				overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
		});
		
		// Taps outside the buttons close the menu with no result code set and no slide-out
		// animation.
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void onBackPressed(){
		setResult(-1);
		finish();
		overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
	}
}
