package v4.main.Message;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import app.common.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.BaseController;
import v4.android.BaseFragment;

/**
 * Loads the message list page by page and keeps it in messages, newest update_time first after a
 * New3Dating entry is merged in.
 */
public class Controller extends BaseController {

	public ArrayList<MessageGMObject> messages = new ArrayList<>();
	/**
	 * Sent as the filter parameter on every refresh.
	 */
	private int filter = 1;

	private BaseFragment view;
	public Controller(BaseFragment view) {
		this.view = view;
	}

	/**
	 * Runs on the thread that created the controller, so messages and loading change there only.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				// 2 is a fresh first page and replaces the list, 1 appends the next page
				case 2:
					messages.clear();
					view.notifyDataChanged();
				// Case 2 falls through here on purpose, so both cases parse the same payload.
				case 1: {
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						// Any status other than 1 leaves the list as it is here and skips the view
						// notification below.
						if (json.getInt("s") == 1) {
							if (!json.isNull("nxtUri")) {
								nextUri = json.getString("nxtUri");
							} else {
								// An empty nextUri marks the last page, and loadNextPage then does
								// nothing.
								nextUri = "";
							}
							if (!json.isNull("d")) {
								JSONArray data = json.getJSONArray("d");
								for (int i = 0, num = data.length() ; i < num ; i ++) {
									parseMessage(data.getJSONObject(i));
								}
							}
							if (json.has("New3Dating")){
								New3DatingObject j =new New3DatingObject();
								j.array = json.optJSONArray("New3Dating");
								// Seconds become milliseconds to match MessageObject.update_time,
								// e.g. "1700000000" becomes 1700000000000. An empty New3Dating
								// array throws and falls to the catch below.
								j.update_time= Long.parseLong(j.array.getJSONObject(0).getString("ts"))*1000;
								messages.add(j);
								// Runs only when a New3Dating entry was added, so a page without
								// one keeps the server's order.
								Collections.sort(messages, new Comparator<MessageGMObject>() {
									@Override
									public int compare(MessageGMObject t1, MessageGMObject t2) {
										if (t1.update_time > t2.update_time) {
											return -1;
										} else if (t1.update_time < t2.update_time) {
											return 1;
										} else {
											return 0;
										}
									}
								});
							}
							view.notifyDataChanged();
						}
					} catch (Exception e) {
						view.onParseError(msg.getData().getString("result"), e);
						view.hideLoading();
					}
				} break;

				case -1: {
					view.showHttpError(msg.getData().getInt("http_status"));
					view.hideLoading();
				} break;

				// Results for codes 901 and 5 arrive here, and only clear the loading flag.
				default: loading = false;break;
			}
			// Reached by every case, so a failed or empty response still lets the next page load.
			loading = false;
		}
	};

	public class New3DatingObject extends MessageGMObject implements Serializable{
		public  JSONArray array = null;
	}

	/**
	 * Any missing required key drops just this entry and reports it, while the rest of the page
	 * still loads. The fields vip, nickname, stared, isUnread, anchor and rookie are optional.
	 */
	private void parseMessage(JSONObject obj) {
		try {
			MessageObject msg = new MessageObject();
			msg.user_no = obj.getString("user_no");
			msg.from_no = obj.getString("from_no");
			msg.msg_no = obj.getString("msg_no");
			msg.user_post_time = obj.getString("user_post_time");
			msg.from_post_time = obj.getString("from_post_time");
			msg.msg_count = obj.getString("msg_count");
			msg.state = obj.getString("state");
			// Seconds to milliseconds, e.g. 1700000000 becomes 1700000000000.
			msg.update_time = 1000 * obj.getLong("update_time");
			msg.MsgLevel = obj.getString("MsgLevel");
			msg.msg_no2 = obj.getString("msg_no2");
			msg.poster_no = obj.getString("poster_no");
			msg.text = obj.getString("text");
			msg.age = obj.getString("age");
			msg.from = obj.getString("from");
			msg.job = obj.getString("job");
			msg.gender = obj.getInt("gender");
			msg.online = obj.getInt("online");
			msg.msgCnt = obj.getString("msgCnt");
			msg.distance = obj.getString("distance");
			msg.msg_time = obj.getString("msg_time");
			msg.voice = obj.getInt("voice");
			msg.visible = obj.getInt("visible");
			msg.flno = obj.getString("flno");
			if (!obj.isNull("vip")) {
				msg.vip = obj.getInt("vip");
			}
			if (!obj.isNull("nickname")) {
				msg.nickname = obj.getString("nickname");
			}
			msg.pic = obj.getString("pic");
			if (!obj.isNull("stared")) {
				msg.stared = obj.getString("stared");
			}
			if (!obj.isNull("isUnread")) {
				msg.isUnread = obj.getInt("isUnread");
			}
			// If anchor is absent, the levels keep their existing values.
			try {
				JSONObject anchor = obj.optJSONObject("anchor");
				msg.rich_LV = anchor.optInt("rich_LV", 0);
				msg.anchor_LV = anchor.optInt("anchor_LV", 0);
			}catch (Exception e){

			}
			msg.rookie=obj.optInt("rookie",0);

			messages.add(msg);
		} catch (Exception e) {
			view.onParseError(obj.toString(), e);
		}
	}

	/**
	 * The local rows are removed right after the server request is sent, without waiting for its
	 * result.
	 */
	public void deleteMessage(final MessageObject msg) {
		com.privofen.moudle.ApiRequest request = new com.privofen.moudle.ApiRequest(com.privofen.config.ServerConfig.scheme + com.privofen.config.ServerConfig.host + "/api/apps/guestbook/api_guestbook_del.php?", handler, 901, - 1);
		request.addStringParam("tu", msg.from_no);
		request.prepare();
		request.execute();
		deleteMessagesWith(msg.from_no);
	}

	private synchronized void deleteMessagesWith(final String fromNo) {
		AppUtils.log("list_controller", "delete");

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					data.db.DatabaseHelper dbHelper = data.db.DatabaseHelper.getInstance(view.getContext());
					SQLiteDatabase database = dbHelper.getWritableDatabase();
					// Removes every stored row for this conversation partner, not just one
					// message.
					database.delete("MsgOne", "msg_with=?", new String[]{fromNo});
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}}).start();

	}

	public void loadNextPage() {
		if (this.loading) {
			return;
		}
		// Null means no page has loaded yet, and empty means the last page was reached.
		if (this.nextUri == null || "".equals(this.nextUri)) {
			return;
		}
		loading = true;

		com.privofen.moudle.ApiRequest request = new com.privofen.moudle.ApiRequest(this.nextUri,
															  handler,
															  1, - 1);
		request.prepare();
		request.execute();
	}

	public void refresh() {
		// This sets the loading flag without checking it, so a refresh may overlap a page load.
		// Code 2 makes the handler replace the list.
		loading = true;
		com.privofen.moudle.ApiRequest request = new com.privofen.moudle.ApiRequest(com.privofen.config.ServerConfig.scheme + com.privofen.config.ServerConfig.host + "/api/apps/gt/msg/index.php?",
															  handler,
															  2, - 1);
		request.addIntParam("page", 0);
		request.addIntParam("filter", filter);
		request.addIntParam("size", 30);
		request.prepare();
		request.execute();
	}

	public void applyReplyResult(int msgPosition, String text) {
		try {
			// msgPosition must index a MessageObject. A New3Dating entry at that spot throws
			// ClassCastException, which is reported as a parse error.
			MessageObject msg = (MessageObject) messages.get(msgPosition);
			JSONObject json = new JSONObject(text);
			if (json.getInt("s") == 1) {
				msg.visible = 1;
				JSONObject user = json.getJSONObject("user");
				// poster_no and flno both take the replying user's number.
				msg.poster_no = msg.flno = user.getString("user_no");
				msg.pic = user.getString("user_pic");
				msg.nickname = user.getString("user_nickname");
				msg.text = (json.getJSONObject("data")).getString("msg_text");
				view.notifyDataChanged();
			}
		} catch (Exception e) {
			view.onParseError(text, e);
		}
	}

	public void setStared(String fno, int stared) {
		// The response goes to no handler, so the result is ignored.
		com.privofen.moudle.ApiRequest request = new com.privofen.moudle.ApiRequest(com.privofen.config.ServerConfig.scheme + com.privofen.config.ServerConfig.host + "/api/apps/gt/msg/index.php?", null, 5);
		request.addIntParam("stared", stared);
		request.addStringParam("fno", fno);
		request.prepare();
		request.execute();
	}
}
