/*
 * Overrides the WebView chrome callbacks for JavaScript alert and confirm, so they appear as
 * AlertDialogs on the given activity. Every way out of a dialog answers the page's JsResult once,
 * so the page's script is not left waiting. When there is no live activity, the callbacks return
 * false and WebView handles the dialog itself.
 */
package com.privofen.moudle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web pages: a page's JavaScript alert and confirm boxes are shown as
 * dialogs of the hosting screen.
 */
public class IpartWebChromeClient extends WebChromeClient {

	protected final Activity activity;

	public IpartWebChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		if (activity == null || activity.isFinishing()) return false;
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// A dismissal with Back or a tap outside still confirms the alert, since
						// an alert has only one answer.
						result.confirm();
					}
				})
				.show();
		// Returning true tells WebView that this client will answer through result.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		if (activity == null || activity.isFinishing()) return false;
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// For a confirm, a dismissal counts as Cancel, so the page's confirm()
						// returns false.
						result.cancel();
					}
				})
				.show();
		return true;
	}
}
