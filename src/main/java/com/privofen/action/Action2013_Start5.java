package com.privofen.action;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.obj_gson.IPartApiResult;
import com.privofen.record.Error_log;

public class Action2013_Start5 extends IpartActivity {
	private Activity activity;

	ProgressDialog m_progress = null;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		SharedPreferences settings = this.getSharedPreferences("ipart",
				Context.MODE_PRIVATE);
		// Stamps the current time as the last view of this screen, both on open and on skip.
		settings.edit()
				.putLong("ActionViewTime", System.currentTimeMillis())
				.commit();

		Error_log.SaveTrack("五顆星");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "五顆星", 0);
		RareFunction.SetLang(activity, RareFunction.getLoginLang(activity));

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.action2013_star5);

		((TextView) findViewById(R.id.tv2)).setText(this.getString(
				R.string.ipartapp_string00001581).replace("App store",
				"Google play"));
		// Any language code without "zh" gets the English banner.
		if (RareFunction.getLoginLang(activity).indexOf("zh") <= -1) {
			((ImageView) findViewById(R.id.iv_title))
					.setImageResource(R.drawable.event_banner_en);
		}
		findViewById(R.id.tv_skip).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences settings = getSharedPreferences("ipart",
						Context.MODE_PRIVATE);
				settings.edit()
						.putLong("ActionViewTime", System.currentTimeMillis())
						.commit();
				finish();
			}
		});

		findViewById(R.id.btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Request code 7748 ties the store page's return to the get5star check in
				// onActivityResult.
				Action2013_Start5.this
						.startActivityForResult(
								new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id=com.privofen.android")),
								7748);
				// The set5star POST goes out together with opening the store; its reply arrives
				// with what 1, which the handler ignores.
				new HttpLoader(AppConfig.HttpProtocol
						+ AppConfig.HOST_DOMAIN
						+ "/api/apps/gt/misc/index.php?", handler,
						1, -1)
						.set_paraData("type", "set5star")
						.setPost().start();
			}

		});

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On return from the store, asks the server with get5star; the reply comes back as what
		// 7456. The progress dialog is built once and reused.
		if (requestCode == 7748) {
			if (m_progress == null)
				m_progress = new ProgressDialog(activity);
			m_progress.setMessage(getResources().getString(
					R.string.ipartapp_string00001929));
			m_progress.show();
			HttpLoader Privateloader = new HttpLoader(AppConfig.HttpProtocol
					+ AppConfig.HOST_DOMAIN
					+ "/api/apps/gt/misc/index.php?", handler,
					7456, -7456);
			Privateloader.set_paraData("type", "get5star");
			Privateloader.setGet().setKeepAlive().start();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		if (m_progress != null)
			m_progress.dismiss();
		super.onDestroy();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply is parsed as JSON before what is checked, so each message must carry a
			// "result" string.
			if ((msg.what == 7456 || msg.what == -7456) && m_progress != null)
				m_progress.dismiss();
			IPartApiResult<String> Iar = new Gson().fromJson(msg.getData()
					.getString("result"),
					new TypeToken<IPartApiResult<String>>() {
					}.getType());

			if (msg.what == 7456) {
				// s 1: confirm dialog, then close; s 2: close at once; any other value: offer a
				// retry that sends set5star again with what 2.
				switch (Iar.s) {
				case 1:
					new AlertDialog.Builder(activity)
							.setMessage(
									getString(R.string.ipartapp_string00001583))
							.setPositiveButton(R.string.ipartapp_string00000222,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											SharedPreferences settings1 = getSharedPreferences(
													"ipart",
													Context.MODE_PRIVATE);
											// Long.MAX_VALUE as the last view time marks the
											// prompt as done for good.
											settings1
													.edit()
													.putLong(
															"ActionViewTime",
															Long.MAX_VALUE)
													.commit();

											dialog.dismiss();
											finish();
										}
									}).show();
					break;
				case 2:
					SharedPreferences settings1 = getSharedPreferences("ipart",
							Context.MODE_PRIVATE);
					settings1
							.edit()
							.putLong("ActionViewTime", Long.MAX_VALUE)
							.commit();
					finish();
					break;
				default:
					new AlertDialog.Builder(activity)
							.setMessage(
									getString(R.string.ipartapp_string00001585))
							.setNegativeButton(
									R.string.ipartapp_string00000223,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											finish();
										}
									})
							.setPositiveButton(
									R.string.ipartapp_string00001586,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											HttpLoader Privateloader = new HttpLoader(
													AppConfig.HttpProtocol
															+ AppConfig.HOST_DOMAIN
															+ "/api/apps/gt/misc/index.php?",
													handler, 2, -1);
											Privateloader.set_paraData("type",
													"set5star");
											Privateloader.setPost().start();
										}
									}).show();
					break;
				}
			} else if (msg.what == 2) {
				// Replies to a retry use the same three outcomes as the get5star reply, so a
				// failed retry can offer another retry.
				switch (Iar.s) {
				case 1:
					new AlertDialog.Builder(activity)
							.setMessage(
									getString(R.string.ipartapp_string00001583))
							.setPositiveButton(R.string.ipartapp_string00000222,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											SharedPreferences settings1 = getSharedPreferences(
													"ipart",
													Context.MODE_PRIVATE);
											settings1
													.edit()
													.putLong(
															"ActionViewTime",
															Long.MAX_VALUE)
													.commit();

											dialog.dismiss();
											finish();
										}
									}).show();
					break;
				case 2:
					SharedPreferences settings2 = getSharedPreferences("ipart",
							Context.MODE_PRIVATE);
					settings2
							.edit()
							.putLong("ActionViewTime", Long.MAX_VALUE)
							.commit();
					finish();
					break;
				default:
					new AlertDialog.Builder(activity)
							.setMessage(
									getString(R.string.ipartapp_string00001585))
							.setNegativeButton(
									R.string.ipartapp_string00000223,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											finish();
										}
									})
							.setPositiveButton(
									R.string.ipartapp_string00001586,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											HttpLoader Privateloader = new HttpLoader(
													AppConfig.HttpProtocol
															+ AppConfig.HOST_DOMAIN
															+ "/api/apps/gt/misc/index.php?",
													handler, 2, -1);
											Privateloader.set_paraData("type",
													"set5star");
											Privateloader.setPost().start();
										}
									}).show();
					break;
				}
			}
		}
	};
}
