/*
 * Reuses the chat room screen under a second class. The static starters build its intents,
 * onResume and onPause publish which chat is in front, and messageOf turns the screen's result
 * into the v4 list's message object. The published ids are static and so shared by every instance.
 * Android pauses the old screen before it resumes the next one, so moving from one chat to another
 * clears the ids and then sets them again.
 */
package v4.main.Message.One;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.activity.chat.msg.ChatRoomActivity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;

import v4.main.ui.IpairRefresh;

/**
 * The v4 entry to a 1:1 conversation: the newest chat room (ChatRoomActivity) under the v4 name, so
 * the v4 message list and the v4 push services open the same screen. While it is in front
 * currentChatId / currentChatUserId name the member it talks to (the push services show no
 * notification for that chat). The conversation's last message comes back with result code 1
 * (messageOf reads it).
 */
public class MessageOneActivity extends ChatRoomActivity {

  /** The member of the conversation now in front, else null. */
  public static String currentChatId = null;
  /**
   * Always set together with currentChatId and to the same value.
   */
  public static String currentChatUserId = null;

  // Views of the v4 chat layout (MessageOneActivity_ViewBinding); this screen shows the chat
  // room's own layout, so they stay unbound.
  Toolbar toolbar;
  TextView title;
  RecyclerView recyclerView;
  IpairRefresh refresh;
  ViewStub nodata;
  LinearLayout ll;
  LinearLayout ll_fuction;
  ImageButton ibtn_fuction;
  EditText editText;
  View tv_send;
  ImageButton ibtn_record;
  View ll_keep;
  View ll_photo;
  View ibtn_photo;
  View ibtn_keep;

  /** Intent for opening the chat with id from a notification. */
  public static Intent createNotificationIntent(Context context, String id, String nickname, String imageUrl) {
    // Builds the chat room's own intent and only swaps its target class, so every extra that
    // intent carries stays in place.
    Intent intent = ChatRoomActivity.createIntent(context, id, nickname, imageUrl);
    intent.setClass(context, MessageOneActivity.class);
    return intent;
  }

  /**
   * Opens the chat with flno from a v4 list; the result comes back to fragment under requestCode.
   * updateTime is the conversation's last time (seconds) shown in the empty header; the other
   * values of the v4 header (open, online, distance) have no place in the chat room.
   */
  public static void startFromFragment(Fragment fragment, String flno, String nickname, boolean isOpen, String pic,
                                       boolean online, long updateTime, String distance, int requestCode) {
    Intent intent = new Intent(fragment.getContext(), MessageOneActivity.class);
    // isOpen, online and distance are not put in the intent; targetId is the key onResume reads
    // back as the chat in front.
    intent.putExtra("targetId", flno);
    intent.putExtra("nickname", nickname);
    intent.putExtra("photoUrl", pic);
    intent.putExtra("timestamp", updateTime);
    fragment.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set after super.onResume from the extra of the intent that opened this screen; a missing
    // extra leaves both ids null.
    currentChatId = getIntent().getStringExtra("targetId");
    currentChatUserId = currentChatId;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Cleared on every pause, so while another screen is in front no chat counts as open for the
    // push services.
    currentChatId = null;
    currentChatUserId = null;
  }

  /**
   * The conversation's last message from the result of this screen: the chat room hands back its
   * newest message as an entity under "messageone"; the v4 list reads it as a MessageOneObject.
   */
  public static MessageOneObject messageOf(Intent data) {
    Object extra = data.getSerializableExtra("messageone");
    // A null extra is no ChatRoomItemEntity and comes back as null; a MessageOneObject passes
    // through unchanged.
    if (!(extra instanceof ChatRoomItemEntity)) {
      return (MessageOneObject) extra;
    }
    ChatRoomItemEntity item = (ChatRoomItemEntity) extra;
    // Copies the entity field by field; msg_type takes the entity's type.
    MessageOneObject message = new MessageOneObject();
    message.poster_no = item.getPosterNo();
    message.text = item.getText();
    message.voice = item.getVoice();
    message.msg_no = item.getMsgNo();
    message.msg_time = item.getMsgTime();
    message.voice_sec = item.getVoiceSec();
    message.msg_type = item.getType();
    message.msg_post_time = item.getMsgPostTime();
    return message;
  }
}
