/*
 * Keeps two lists the activity reads: messages, filled by setData and grown by loadMore, and
 * selectedMessages, the ticked rows. Pages come back to the main-thread handler, which appends
 * rows and refreshes the activity's list. deleteSelected sends one request per ticked row without
 * waiting, removes the rows locally and has the view reset its selection. loading and nextUri
 * allow one page request at a time.
 */
package v4.main.Message.Delete;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privofen.config.ServerConfig;
import com.privofen.moudle.ApiRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.BaseController;
import v4.main.Message.MessageObject;

/**
 * The conversations of MessageDeleteActivity: the list handed over by the message list, its next
 * pages (nextUri), and the batch delete of the ticked ones (guestbook delete of each partner, as
 * the message list deletes one).
 */
public class MessageDeleteController extends BaseController {

	public ArrayList<MessageObject> messages = new ArrayList<>();
	public ArrayList<MessageObject> selectedMessages = new ArrayList<>();

	private final MessageDeleteActivity view;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Any other what is a failure: nothing is added, but loading is still cleared below so
			// a later loadMore can try again.
			if (msg.what == 1) {
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if (json.getInt("s") == 1) {
						// A null nxtUri becomes "", which loadMore reads as the last page.
						nextUri = json.isNull("nxtUri") ? "" : json.getString("nxtUri");
						JSONArray data = json.optJSONArray("d");
						for (int i = 0; data != null && i < data.length(); i++) {
							messages.add(parseMessage(data.getJSONObject(i)));
						}
						view.recyclerView.getAdapter().notifyDataSetChanged();
					}
				} catch (Exception e) {
					view.logError(msg.getData().getString("result"), e);
				}
			}
			loading = false;
		}
	};

	public MessageDeleteController(MessageDeleteActivity view) {
		this.view = view;
	}

	/** The conversations of the list (its dating cards are left out). */
	public void setData(ArrayList data) {
		messages.clear();
		// Null leaves the list empty; rows of other types are skipped, not converted.
		if (data == null) return;
		for (Object o : data) {
			if (o instanceof MessageObject) messages.add((MessageObject) o);
		}
	}

	public void loadMore() {
		if (loading || nextUri == null || "".equals(nextUri)) return;
		loading = true;
		ApiRequest request = new ApiRequest(nextUri, handler, 1, -1);
		request.prepare();
		request.execute();
	}

	/** Deletes every ticked conversation on the server and from the list. */
	public void deleteSelected() {
		for (MessageObject msg : selectedMessages) {
			// No handler is given, so the reply to each delete is never read, and the row leaves
			// the list at once.
			ApiRequest request = new ApiRequest(ServerConfig.scheme + ServerConfig.host + "/api/apps/guestbook/api_guestbook_del.php?", null, 901);
			request.addStringParam("tu", msg.from_no);
			request.prepare();
			request.execute();
			messages.remove(msg);
		}
		selectedMessages.clear();
		view.resetSelection();
	}

	/** One row of the gt/msg list, read as the message list reads it. */
	private MessageObject parseMessage(JSONObject obj) {
		MessageObject msg = new MessageObject();
		msg.user_no = obj.optString("user_no");
		msg.from_no = obj.optString("from_no");
		msg.msg_no = obj.optString("msg_no");
		// Multiplied by 1000, so 1500 becomes 1500000; stared defaults to "0", the other text
		// fields to empty and the numbers to 0.
		msg.update_time = 1000 * obj.optLong("update_time");
		msg.poster_no = obj.optString("poster_no");
		msg.text = obj.optString("text");
		msg.age = obj.optString("age");
		msg.from = obj.optString("from");
		msg.job = obj.optString("job");
		msg.gender = obj.optInt("gender");
		msg.online = obj.optInt("online");
		msg.visible = obj.optInt("visible");
		msg.flno = obj.optString("flno");
		msg.nickname = obj.optString("nickname");
		msg.pic = obj.optString("pic");
		msg.stared = obj.optString("stared", "0");
		return msg;
	}
}
