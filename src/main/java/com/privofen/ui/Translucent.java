package com.privofen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.privofen.android.MainActivity;
import com.privofen.android.R;

/**
 * Activity showing only a dialog built from the "ipartmsg" extra; the positive button forwards all
 * extras to MainActivity.
 */
public class Translucent extends Activity
{
	Bundle bundle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The extras must not be null; the dialog reads "ipartmsg" from them and the OK button
		// copies them on.
		bundle = this.getIntent().getExtras();
		ShowAlertDialogAnd3Button();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 當接收到 117 就直接再返回
		if(resultCode == 117)
		{
			setResult(117);
			finish();
		}
	}


	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}


	public void ShowAlertDialogAnd3Button()
	{
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(this);
		// AlertDialog標題
		MyAlertDialog.setTitle(this.getResources().getString(R.string.ipartapp_string00000195));
		// AlertDialog訊息
		MyAlertDialog.setMessage(bundle.getString("ipartmsg"));
		// 嵌入要顯示的Icon圖片
		MyAlertDialog.setIcon(R.drawable.ipart_24x24);
		DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Intent it = new Intent(Translucent.this, MainActivity.class);
				// 資料都放在裡面的 Bundle
				it.putExtras(bundle);
				// finish is called right after starting, so this activity may be gone before any
				// result for request 117 comes back.
				startActivityForResult(it, 117);
				finish();
			}
		};
		DialogInterface.OnClickListener closeClick = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				finish();
			}
		};
		// 建立按鈕
		MyAlertDialog.setPositiveButton(this.getResources().getString(R.string.ipartapp_string00000587), OkClick);
		MyAlertDialog.setNegativeButton(this.getResources().getString(R.string.ipartapp_string00000588), closeClick);
		MyAlertDialog.show();
	}
	

}
