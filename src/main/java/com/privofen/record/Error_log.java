/*
 * Builds log rows with shared columns (a unique ts, uno, GPS and the SID cookie) through base()
 * and stores them in ErrorDB tables through insert(). send() later gathers the error, event and
 * track tables into JSON arrays, posts them with SendReporter and clears the tables. Notices and
 * web-view reports skip the database and are posted at once with the common() fields. Storing
 * depends on AppConfig.context being set; without it, rows are silently dropped.
 */
package com.privofen.record;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.db.ErrorDB;
import com.privofen.function.RareFunction;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Records errors, events and the screens a user visits in the local log database (ErrorDB), and
 * reports them to the server: stored logs once a day through send(), urgent notices at once.
 */
public class Error_log {

	static final String TAG = "Error_log";
	/** Code of an error recorded without one. */
	static final int DEFAULT_ERROR_CODE = 9999;
	/** Where logs and notices are posted. */
	static final String REPORT_PATH = "/api/apps/error_report/AndroidLog.php";

	/**
	 * The last ts handed out by base(), guarded by the class lock so that keys stay strictly
	 * increasing.
	 */
	static long lastTs = 0;

	// ---------------------------------------------------------------- errors

	public static void ipart_ErrProcess(Throwable e) {
		// All the short overloads end in the four-argument form with DEFAULT_ERROR_CODE.
		ipart_ErrProcess(DEFAULT_ERROR_CODE, e, null, null);
	}

	public static void ipart_ErrProcess(Throwable e, Message msg) {
		ipart_ErrProcess(DEFAULT_ERROR_CODE, e, msg, null);
	}

	public static void ipart_ErrProcess(Throwable e, Object data) {
		// Any object becomes its String.valueOf text; null stays null.
		ipart_ErrProcess(DEFAULT_ERROR_CODE, e, null, data == null ? null : String.valueOf(data));
	}

	/**
	 * Logs the error and stores it: the code, the exception with its stack, the server's answer
	 * the handler message carried (its "result") and data.
	 */
	public static void ipart_ErrProcess(int code, Throwable e, Message msg, String data) {
		// A null exception gives an empty stack text, not an error.
		String stack = e == null ? "" : stackOf(e);
		String result = null;
		// The server's "result" from the handler message goes to append_data; a message without
		// one is noted by its what code, for example "what=-1".
		if (msg != null && msg.getData() != null) {
			result = msg.getData().getString("result");
			if (result == null) result = "what=" + msg.what;
		}
		// Passing e to Log.e also prints its stack to logcat; e may be null there.
		Log.e(TAG, "[" + code + "] " + (e == null ? "" : e.toString()) + (data == null ? "" : " data:" + data), e);
		ContentValues cv = base();
		cv.put("error_code", String.valueOf(code));
		cv.put("err_msg", stack);
		cv.put("append_data", result);
		cv.put("append_data2", data);
		// Errors go to TABLE_ERROR, with the stack in err_msg and the extra data in append_data2.
		insert(ErrorDB.TABLE_ERROR, cv);
	}

	/** A page of a web view did not load. */
	public static void ipart_webViewErr(WebView view, int errorCode, String description, String failingUrl) {
		// The failing page's address goes to append_data and the address the view currently shows
		// goes to append_data2.
		RareFunction.debug(TAG, "webView error " + errorCode + ": " + description + " [" + failingUrl + "]", 4);
		ContentValues cv = base();
		cv.put("error_code", String.valueOf(errorCode));
		cv.put("err_msg", description);
		cv.put("append_data", failingUrl);
		cv.put("append_data2", view == null ? null : view.getUrl());
		insert(ErrorDB.TABLE_ERROR, cv);
	}

	/** Shows the server's own error (sysType as title, sysDesc as text) and keeps it as an event. */
	public static void ipart_ErrMsg(Context context, String sysType, String sysDesc) {
		RareFunction.debug(TAG, "sysType:" + sysType + ", sysDesc:" + sysDesc, 3);
		// The event is stored even when sysDesc is empty; only the on-screen message is skipped
		// then.
		SaveToEventDB("SYS_MSG", sysType, sysDesc, "");
		if (sysDesc == null || sysDesc.length() == 0) return;
		// An Activity can host a dialog; any other context only gets a toast.
		if (context instanceof Activity) {
			RareFunction.showMessageDialog(context, sysType, sysDesc);
		} else {
			RareFunction.ToastMsg(context, sysDesc);
		}
	}

	// ---------------------------------------------------------------- events and tracks

	/** Stores an event: its code, state (e.g. SUCCESS / FAIL), message and data. */
	public static void SaveToEventDB(String eventCode, String state, String eventMsg, String data) {
		RareFunction.debug(TAG, "event " + eventCode + " " + state + " " + eventMsg, 2);
		ContentValues cv = base();
		cv.put("event_code", eventCode);
		cv.put("event_msg", eventMsg);
		// The state is kept in append_data, the same column that errors use for the server's
		// answer.
		cv.put("append_data", state);
		cv.put("append_data2", data);
		insert(ErrorDB.TABLE_EVENT, cv);
	}

	/** Notes that the user opened a screen (one row a screen, with the last time). */
	public static void SaveTrack(String trackCode) {
		// Needs the app context and a code; without either, the visit is not recorded.
		Context context = AppConfig.context;
		if (context == null || trackCode == null) return;
		ContentValues cv = new ContentValues();
		cv.put("ts", System.currentTimeMillis());
		cv.put("track_code", trackCode);
		// Uses replace rather than insert, so each screen keeps a single row and its ts moves to
		// the latest visit.
		new ErrorDB(context).replace(ErrorDB.TABLE_USERTARCK, cv);
	}

	// ---------------------------------------------------------------- reports

	/** Posts the stored errors, events and tracks to the server, then clears them. */
	public static void send(Context context) {
		if (context == null) return;
		// Reads all three tables first; when all three are null, nothing is posted or cleared.
		ErrorDB db = new ErrorDB(context);
		String[][] errors = db.getLog();
		String[][] events = db.getEventLog();
		String[][] tracks = db.getTrackLog();
		if (errors == null && events == null && tracks == null) return;
		// Stored logs go out with code 0 in the common fields.
		List<NameValuePair> params = common(0);
		params.add(new BasicNameValuePair("error_log", toJson(errors,
				"ts", "uno", "error_code", "err_msg", "append_data", "append_data2", "GPS", "cookie")));
		params.add(new BasicNameValuePair("event_log", toJson(events,
				"ts", "uno", "event_code", "event_msg", "append_data", "append_data2", "GPS", "cookie")));
		params.add(new BasicNameValuePair("track_log", toJson(tracks, "ts", "track_code")));
		// The post runs on its own thread; the tables are cleared right after it starts, without
		// waiting for its answer.
		new SendReporter(reportUrl(), params).start();
		db.clearAllErrorData();
		db.clearAllEventData();
		db.clearUserTrackData();
	}

	/** Posts a notice at once (code, title, data). */
	public static void send_NoticeReport(int code, String title, String data) {
		report("notice", code, title, data);
	}

	/** Posts a problem of a paid web page at once (code, title, the server's answer). */
	public static void send_WebViewreport(int code, String title, String data) {
		report("webview", code, title, data);
	}

	/**
	 * Shared by both immediate reports: the report's code goes in the common fields, and a null
	 * title or null data is sent as empty text.
	 */
	static void report(String type, int code, String title, String data) {
		RareFunction.debug(TAG, type + " report " + code + ": " + title, 3);
		List<NameValuePair> params = common(code);
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("title", title == null ? "" : title));
		params.add(new BasicNameValuePair("data", data == null ? "" : data));
		new SendReporter(reportUrl(), params).start();
	}

	// ---------------------------------------------------------------- helpers

	static String reportUrl() {
		// Built on each call, so a change to the protocol or host in AppConfig takes effect on the
		// next report.
		return AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + REPORT_PATH;
	}

	/**
	 * Fields every post carries: the code, the member number, the app version number, the Android
	 * release, the device model and the send time in milliseconds.
	 */
	static List<NameValuePair> common(int code) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("code", String.valueOf(code)));
		params.add(new BasicNameValuePair("uno", String.valueOf(UserConfig.UNO)));
		params.add(new BasicNameValuePair("ver", String.valueOf(AppConfig.VerNum)));
		params.add(new BasicNameValuePair("os", Build.VERSION.RELEASE));
		params.add(new BasicNameValuePair("model", Build.MODEL));
		params.add(new BasicNameValuePair("ts", String.valueOf(System.currentTimeMillis())));
		return params;
	}

	/**
	 * Turns each row into an object keyed by position. A row shorter than names fills only its
	 * first keys, extra columns are dropped, and null rows give "[]". For example, the row
	 * {"1700", "Main"} with names ts and track_code gives [{"ts":"1700","track_code":"Main"}].
	 */
	static String toJson(String[][] rows, String... names) {
		JSONArray array = new JSONArray();
		if (rows != null) {
			for (String[] row : rows) {
				JSONObject o = new JSONObject();
				try {
					for (int i = 0; i < names.length && i < row.length; i++) o.put(names[i], row[i]);
				} catch (Exception e) {
				}
				// Added even if a put failed, keeping the keys set before the failure.
				array.put(o);
			}
		}
		return array.toString();
	}

	/** A row's common columns: a unique time, the member, the GPS position and the session. */
	static ContentValues base() {
		ContentValues cv = new ContentValues();
		synchronized (Error_log.class) {
			long ts = System.currentTimeMillis();
			// Two rows in the same millisecond still get distinct keys: if lastTs is 1000 and the
			// clock reads 1000 again, this row gets 1001.
			if (ts <= lastTs) ts = lastTs + 1; // ts is the table's key
			lastTs = ts;
			cv.put("ts", ts);
		}
		cv.put("uno", String.valueOf(UserConfig.UNO));
		Context context = AppConfig.context;
		// GPS is filled only when the app context is known, as the two values getUserLastLocation
		// returns, joined by a comma.
		if (context != null) {
			double[] gps = RareFunction.getUserLastLocation(context);
			cv.put("GPS", gps[0] + "," + gps[1]);
		}
		// The session is stored as "SID=" followed by the current SID cookie value.
		cv.put("cookie", "SID=" + RareFunction.getCookie("SID"));
		return cv;
	}

	static void insert(String table, ContentValues cv) {
		Context context = AppConfig.context;
		// Without the app context the row is dropped; a database failure is only logged as a
		// warning, so storing never throws to the caller.
		if (context == null) return;
		try {
			new ErrorDB(context).insert(table, cv);
		} catch (Exception e) {
			Log.w(TAG, "log not stored", e);
		}
	}

	static String stackOf(Throwable e) {
		// Captures the printStackTrace output, causes included, as one string.
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
