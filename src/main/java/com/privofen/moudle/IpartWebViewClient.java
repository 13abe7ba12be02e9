package com.privofen.moudle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privofen.android.MainActivity;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.obj_class.IF_FragmentWebView;
import com.privofen.obj_class.WebViewCallback;
import com.privofen.record.Error_log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * WebView client that routes app-header URLs to the fragment, resyncs the HTTP cookie store after
 * a save page finishes, and switches language when the site's charset cookie differs from the
 * saved one.
 */
public class IpartWebViewClient extends WebViewClient {

	IF_FragmentWebView IFF = null;
	Activity m_context = null;

	private Handler handler = new Handler();

	public IpartWebViewClient() {

	}

	public IpartWebViewClient(Activity context, IF_FragmentWebView IF) {
		m_context = context;
		IFF = IF;
	};

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		Error_log.ipart_webViewErr(view, errorCode, description, failingUrl);

	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		RareFunction.debug("AiOut", " go to[" + url + "]");

		if (IFF != null) {

			if (url != null && m_context != null) {

				// Only app-header URLs are parsed; every other URL falls through to the default
				// loading behaviour.
				if (url.indexOf("/api/apps/user/app_header_url.php") > -1) {

					// If "t=" is absent, sp is -1, so the substring starts at index 1 and the
					// parse fails, leaving t at 0, which matches no case.
					int sp = url.indexOf("t=");
					int ep = url.indexOf("&", sp);

					if (ep == -1) {

						ep = url.length();

					}

					// A missing or non-numeric t keeps 0, so the URL loads normally.
					int t = 0;

					try {

						t = Integer.parseInt(url.substring(sp + 2, ep));

					} catch (NumberFormatException nfe) {
					}

					// The "u=" bounds are computed but never read after this point.
					sp = url.indexOf("u=");
					ep = url.indexOf("&", sp);
					if (ep == -1) {

						ep = url.length();

					}

					RareFunction.debug("AiOut", "t=" + t);

					switch (t) {

						// Returning true stops the WebView from loading the URL itself; case 1
						// hands it to the fragment instead, and case 3 just drops it.
						case 1:

							IFF.setUri(Uri.parse(url));

							return true;

						case 2:

							CommonFunction.ValueAdd(m_context);

							break;

						case 3:

							return true;

						case 700:

							Error_log.ipart_webViewErr(view, 6000, "JSON OBJ $ not Exist", url);

							break;

					}

					return super.shouldOverrideUrlLoading(view, url);

				}

			}

		} else {

			RareFunction.debug("AiOut", "IFF NULL");

		}

		return super.shouldOverrideUrlLoading(view, url);

	}

	public String convertToString(InputStream inputStream) {

		StringBuffer string = new StringBuffer();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

		try {

			String line = "";

			while ((line = reader.readLine()) != null) {

				string.append(line + "\n");

			}

		} catch (IOException e) {
		}

		return string.toString();

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
		view.getSettings().setBlockNetworkImage(false);

		// Save pages can change the session on the server, so the WebView cookies are copied into
		// the shared HTTP cookie store.
		if (url.indexOf(".php?action=save") > -1) {


			RareFunction.debug("AiOut", "NEED REFRESH COOKIE");
			CookieManager cookieManager = CookieManager.getInstance();

			String cookies = cookieManager.getCookie(AppConfig.COOKIE_DOMAIN);
			String[] CookieArr = cookies == null ? null : cookies.split(";");

			if (CookieArr != null) {

				UserConfig.m_cookieStore.clear();

				for (int i = 0; i < CookieArr.length; i++) {

					// Splitting on the first "=" keeps any "=" inside the value; a cookie with no
					// "=" gets an empty value.
					String[] sub = CookieArr[i].split("=", 2);

					RareFunction.debug("AiOut", "IpartHttp Cookie Refresh [" + sub[0].trim() + "]", 2);

					BasicClientCookie b = new BasicClientCookie(sub[0].trim(), sub.length > 1 ? sub[1].trim() : "");

					b.setDomain(AppConfig.COOKIE_DOMAIN);

					UserConfig.m_cookieStore.addCookie(b);

				}

				// The listing loop only runs when the store is empty, so it logs nothing.
				if (UserConfig.m_cookieStore.getCookies().size() == 0) {

					UserConfig.m_cookieStore.clearExpired(new Date());
					List<Cookie> list = UserConfig.m_cookieStore.getCookies();
					Iterator<Cookie> it = list.iterator();

					while (it.hasNext()) {

						Cookie temp = it.next();
						RareFunction.debug("AiOut", "IpartHttp Cookie [" + temp.getName() + "]", 2);

					}
				}

				UserConfig.SaveCookie(AppConfig.CACHE_DIR);

			} else {

				RareFunction.debug("AiOut", "IpartHttp Cookie Refresh null", 4);

			}

			final String lang = RareFunction.getCookie("mobile_charset");
			String save_lang = RareFunction.getLoginLang(m_context);
			RareFunction.debug("AiOut", "lang     :" + lang);
			RareFunction.debug("AiOut", "save_lang:" + save_lang);

			// The language is rewritten only when the cookie and the saved value differ, and a
			// null on exactly one side counts as different.
			if (lang == null ? save_lang != null : !lang.equals(save_lang)) {
				
				SharedPreferences settings = m_context.getSharedPreferences("ipart", Context.MODE_PRIVATE);

				SharedPreferences.Editor PE = settings.edit();

				PE.putString("lang", lang);

				PE.commit();
				
				// On a language change a fresh MainActivity is started before the current main one
				// is finished, so the new locale takes effect.
				if (RareFunction.SetLang(m_context, lang)) {

					Intent it = new Intent(m_context, MainActivity.class);

					m_context.startActivityForResult(it, 117);

					MainActivity.getMain().finish();

				}

			}

		} else {

			if (IFF != null) {

				IFF.setUri(Uri.parse(url));

				// The resource hook is also called again after the branch, so this path calls it
				// twice.
				super.onLoadResource(view, url);

			} else {

				RareFunction.debug("AiOut", "IFF NULL");

			}

		}

		// Hand the rendered page HTML to the JavaScript interface
		view.loadUrl("javascript:window.ipart.CheckCode(document.documentElement.outerHTML);");

		super.onLoadResource(view, url);

		if (IFF instanceof WebViewCallback) ((WebViewCallback) IFF).onPageFinished();
	}

	@Override
	public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (IFF instanceof WebViewCallback) ((WebViewCallback) IFF).onPageStarted();
	}
}
