/*
 * Keeps one shared list of chat rows, fills it from HTTP replies and notifies observers. Requests
 * go through HttpLoader, whose replies land on the main-thread handler: a first-page reply clears
 * the list before parsing, a next-page reply appends, and a failure leaves the list alone; all
 * three then notify. Deletion takes two steps: delete parks the removed row in deleteData, then
 * redelete restores it or deleteServer sends the removal and forgets it, so at most one pending
 * row exists at a time.
 */
package com.privofen.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The legacy chat list kept in one place (the chat API of AppConfig.HOST_DOMAIN_IMAPI): IMList
 * shows getListData() itself and is told of every change as an Observer, on the main thread.
 * getList loads the first page (type=getList; filter 1 all, 2 open conversations), loadingNxtUri
 * the next one (nxtUri, null on the last page). delete takes a row out at once; redelete puts it
 * back (undo) and deleteServer removes the conversation on the server.
 */
public class imV3_ServerListener extends Observable {
	/**
	 * Message codes that the HttpLoader replies carry back to the handler below.
	 */
	private static final int WHAT_LIST = 1;
	private static final int WHAT_NEXT = 2;
	private static final int WHAT_FAIL = -1;

	private static imV3_ServerListener instance;

	private final ArrayList<imObj_list> listData = new ArrayList<imObj_list>();
	/** The row taken out by the last delete, until it is put back or removed on the server. */
	public imObj_list deleteData = null;
	public String nxtUri = null;
	/**
	 * The filter of the last getList, which getInstance reuses so each reload keeps the same
	 * filter; it starts at 1 (all).
	 */
	private int serverType = 1;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_LIST:
					// Clearing only when the reply arrives keeps the old rows visible while the
					// first page loads, and keeps them in place when the load fails.
					listData.clear();
					parse(msg.getData().getString("result"));
					break;
				case WHAT_NEXT:
					parse(msg.getData().getString("result"));
					break;
				default:
					// The list stays as it was; the observers stop their spinners.
					break;
			}
			// Runs on every reply, failure included, so observers always learn that a load ended.
			changed();
		}
	};

	/** The shared list; each call (each time the list is shown) loads its first page again. */
	public static synchronized imV3_ServerListener getInstance(Context context) {
		if (instance == null) {
			instance = new imV3_ServerListener();
		}
		// Every caller triggers a request, the first one included; the rows are replaced later,
		// when the reply reaches the main-thread handler.
		instance.getList(instance.serverType);
		return instance;
	}

	public ArrayList<imObj_list> getListData() {
		return listData;
	}

	public void getList(int serverType) {
		this.serverType = serverType;
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN_IMAPI, handler, WHAT_LIST, WHAT_FAIL)
				.set_paraData("CCUID", UserConfig.CCUID)
				.set_paraData("lang", UserConfig.mobile_charset)
				.set_paraData("type", "getList")
				.set_paraData("filter", serverType)
				.setGet()
				.start();
	}

	public void loadingNxtUri() {
		if (nxtUri == null) {
			return;
		}
		String url = nxtUri;
		// Cleared before the request, so a second call while one is in flight does nothing. parse
		// sets it again from the next reply, and a failed reply leaves it null, which ends paging.
		nxtUri = null;
		new HttpLoader(url, handler, WHAT_NEXT, WHAT_FAIL).setGet().start();
	}

	public void delete(int position) {
		if (position < 0 || position >= listData.size()) {
			return;
		}
		// A second delete before an undo or a server removal overwrites deleteData, so only the
		// most recently removed row can be restored.
		deleteData = listData.remove(position);
		changed();
	}

	public void redelete(int position) {
		if (deleteData == null) {
			return;
		}
		// The position is clamped into 0..size, so a stale index still puts the row back: with 5
		// rows, position 9 appends at index 5 and -1 inserts at 0.
		listData.add(Math.min(Math.max(position, 0), listData.size()), deleteData);
		deleteData = null;
		changed();
	}

	public void deleteServer() {
		if (deleteData == null) {
			return;
		}
		// The three-argument constructor with no handler means the reply is neither reported nor
		// waited for, and the row is not put back if the server call fails.
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN_IMAPI, null, 0)
				.set_paraData("CCUID", UserConfig.CCUID)
				.set_paraData("lang", UserConfig.mobile_charset)
				.set_paraData("type", "DelOne")
				.set_paraData("fno", deleteData.fno)
				.setPost()
				.start();
		// Cleared at once, so a later redelete does nothing for this row.
		deleteData = null;
	}

	/** Marks every conversation read, here and on the server. */
	public void readALL() {
		// The local rows change first, so the unread badges clear immediately without waiting for
		// the server, whose reply is ignored.
		for (imObj_list o : listData) {
			o.unread_count = "0";
		}
		changed();
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN_IMAPI, null, 0)
				.set_paraData("CCUID", UserConfig.CCUID)
				.set_paraData("lang", UserConfig.mobile_charset)
				.set_paraData("type", "ClearAllUnread")
				.setPost()
				.start();
	}

	private void parse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Only s == 1 counts; any other reply adds nothing and leaves nxtUri unchanged. After
			// a first-page reply the list has already been cleared, so it stays empty.
			if (json.optInt("s") != 1) {
				return;
			}
			JSONArray array = json.getJSONArray("d");
			for (int i = 0; i < array.length(); i++) {
				JSONObject d = array.getJSONObject(i);
				imObj_list o = new imObj_list();
				o.fno = d.optString("fno");
				o.photo = d.optString("photo");
				o.user_nickname = d.optString("user_nickname");
				o.user_age = d.optString("user_age");
				// A missing count becomes "0" (no unread), the same as the field's default.
				o.unread_count = d.optString("unread_count", "0");
				o.isOpen = d.optInt("isOpen");
				o.msg_type = d.optInt("msg_type");
				o.msg_data = d.optString("msg_data");
				o.my_last_post_ts = d.optLong("my_last_post_ts");
				o.friend_lastpost_ts = d.optLong("friend_lastpost_ts");
				o.ts = d.optLong("ts");
				o.address = d.optString("address");
				o.user_job = d.optString("user_job");
				o.is_online = d.optInt("is_online");
				listData.add(o);
			}
			String next = json.optString("nxtUri", "");
			// An absent or empty nxtUri becomes null, which loadingNxtUri treats as the last page.
			nxtUri = next.isEmpty() ? null : next;
		} catch (Exception e) {
			// Malformed JSON is only logged; rows parsed before the error stay in the list.
			RareFunction.debug("imv3", "bad list: " + result);
		}
	}

	private void changed() {
		// Observable notifies only after setChanged, so both calls are needed every time.
		setChanged();
		notifyObservers();
	}
}
