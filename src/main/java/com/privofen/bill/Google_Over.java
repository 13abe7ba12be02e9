package com.privofen.bill;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;

/**
 * Two-button confirm screen that returns STATE_OK or STATE_CANCEL to its caller.
 */
public class Google_Over extends IpartActivity	{
	/**
	 * Uncommon values, so they do not clash with RESULT_OK (-1) or RESULT_CANCELED (0). Back press
	 * still returns RESULT_CANCELED, not STATE_CANCEL.
	 */
	public static final int STATE_OK = 647234,
			STATE_CANCEL = STATE_OK+1;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.google_over);
		findViewById(R.id.btn_ok).setOnClickListener(ok);
		findViewById(R.id.btn_close).setOnClickListener(close);
		
	}
	private View.OnClickListener close = new View.OnClickListener()	{
		public void onClick(View v)	{
			Google_Over.this.setResult(STATE_CANCEL);
			Google_Over.this.finish();
		}
	};
	private View.OnClickListener ok = new View.OnClickListener()	{
		public void onClick(View v)	{
			Google_Over.this.setResult(STATE_OK);
			Google_Over.this.finish();
		}
	};
}
