package com.privofen.gift;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;

/**
 * A confirmation screen that returns STATE_OK or STATE_CANCEL as the result code. It sends no
 * extras back.
 */
public class GiftDialog extends IpartActivity
{
	public final static int STATE_OK = 647234;
	public final static int STATE_CANCEL = 647235;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gift_dialog);

		// The title id comes from the ipart.ad resources, not the app's R, so the layout must
		// contain that id.
		TextView title = (TextView) findViewById(ipart.ad.R.id.title);
		TextView body = (TextView) findViewById(R.id.body);

		Button btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(ok);

		findViewById(R.id.btn_close).setOnClickListener(close);

		String titleStr = "";
		String bodyStr = "";

		// Missing extras leave the title and body as empty text instead of failing.
		try
		{
			Bundle data = getIntent().getExtras();

			if (data.containsKey("title"))
				titleStr = data.getString("title");

			if (data.containsKey("body"))
				bodyStr = data.getString("body");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		title.setText(titleStr);
		body.setText(bodyStr);
	}

	// close
	private View.OnClickListener close = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			setResult(STATE_CANCEL);
			finish();
		}
	};

	// ok
	private View.OnClickListener ok = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			setResult(STATE_OK);
			finish();
		}
	};
}
