/*
 * Adds page start and page finish callbacks to UriReceiver, for screens that host an app web page.
 */
package com.privofen.obj_class;

import app.text.UriReceiver;

/**
 * A screen hosting an app web page: it gets the page's Uri and hears when a page starts and
 * finishes loading.
 */
public interface WebViewCallback extends UriReceiver {
	void onPageStarted();

	void onPageFinished();
}
