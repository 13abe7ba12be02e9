/*
 * Sends one chat message by form POST and completes a local ChatRoomItemEntity with the server's
 * message number and timestamp. Static factories build a task per message kind, each adding its
 * own body fields to an instance made by the public constructor; the caller then runs the task and
 * gets the same item back through SendMsgTaskListener. Every callback, including failures, carries
 * that item, so the caller can update or mark the row it showed before the send finished. The
 * endpoint is the same index.php that ChatRoomMsgListTask reads with GET.
 */
package com.privofen.android.webservice.task.chat.message;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.WebServiceTask;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.message.entity.SendMsgResponseEntity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SendMsgTask extends PostFormDataWebServiceTask<SendMsgResponseEntity> {

    /**
     * Text messages send the content under msg with type "0" and no tp field.
     */
    public static SendMsgTask newTextMsgTask(SendMsgTaskListener listener, String fno, String msg, ChatRoomItemEntity item, ChatRoomItemEntity replyItem) {
        SendMsgTask sendMsgTask = new SendMsgTask(listener, item);
        sendMsgTask.addBody("msg", msg);
        sendMsgTask.addBody("type", "0");
        sendMsgTask.addBody("fno", fno);
        // When replying, only the quoted message's number is sent as reply_msg_no; a null
        // replyItem simply omits the field. Every factory follows this pattern.
        if (replyItem != null) {
            sendMsgTask.addBody("reply_msg_no", replyItem.getMsgNo());
        }
        return sendMsgTask;
    }

    /**
     * Photo, sticker and gif factories share the body layout type "0", type_path and fno, and
     * differ only in the tp value: "2" here, "6" and "7" for the two sticker kinds, "8" for gif.
     */
    public static SendMsgTask newPhotoMsgTask(SendMsgTaskListener listener, String fno, String path, ChatRoomItemEntity item, ChatRoomItemEntity replyItem) {
        SendMsgTask sendMsgTask = new SendMsgTask(listener, item);
        sendMsgTask.addBody("tp", "2");
        sendMsgTask.addBody("type", "0");
        sendMsgTask.addBody("type_path", path);
        sendMsgTask.addBody("fno", fno);
        if (replyItem != null) {
            sendMsgTask.addBody("reply_msg_no", replyItem.getMsgNo());
        }
        return sendMsgTask;
    }

    public static SendMsgTask newStickerPngMsgTask(SendMsgTaskListener listener, String fno, String path, ChatRoomItemEntity item, ChatRoomItemEntity replyItem) {
        SendMsgTask sendMsgTask = new SendMsgTask(listener, item);
        sendMsgTask.addBody("tp", "6");
        sendMsgTask.addBody("type", "0");
        sendMsgTask.addBody("type_path", path);
        sendMsgTask.addBody("fno", fno);
        if (replyItem != null) {
            sendMsgTask.addBody("reply_msg_no", replyItem.getMsgNo());
        }
        return sendMsgTask;
    }

    public static SendMsgTask newStickerSvgaMsgTask(SendMsgTaskListener listener, String fno, String path, ChatRoomItemEntity item, ChatRoomItemEntity replyItem) {
        SendMsgTask sendMsgTask = new SendMsgTask(listener, item);
        sendMsgTask.addBody("tp", "7");
        sendMsgTask.addBody("type", "0");
        sendMsgTask.addBody("type_path", path);
        sendMsgTask.addBody("fno", fno);
        if (replyItem != null) {
            sendMsgTask.addBody("reply_msg_no", replyItem.getMsgNo());
        }
        return sendMsgTask;
    }

    public static SendMsgTask newGifMsgTask(SendMsgTaskListener listener, String fno, String path, ChatRoomItemEntity item, ChatRoomItemEntity replyItem) {
        SendMsgTask sendMsgTask = new SendMsgTask(listener, item);
        sendMsgTask.addBody("tp", "8");
        sendMsgTask.addBody("type", "0");
        sendMsgTask.addBody("type_path", path);
        sendMsgTask.addBody("fno", fno);
        if (replyItem != null) {
            sendMsgTask.addBody("reply_msg_no", replyItem.getMsgNo());
        }
        return sendMsgTask;
    }

    /**
     * The audio variant sends voice instead of type_path and has no tp field; it returns the wider
     * WebServiceTask type, but the object is still a SendMsgTask.
     */
    public static WebServiceTask<?> newAudioMsgTask(SendMsgTaskListener listener, String fno, String voice, ChatRoomItemEntity item, ChatRoomItemEntity replyItem) {

        SendMsgTask task = new SendMsgTask(listener, item);
        task.addBody("voice", voice);
        task.addBody("type", "0");
        task.addBody("fno", fno);
        if (replyItem != null) {
            task.addBody("reply_msg_no", replyItem.getMsgNo());
        }
        return task;
    }

    /**
     * A null item is replaced by a new empty entity, so callbacks and onTaskSucceed never receive
     * or dereference null.
     */
    public SendMsgTask(SendMsgTaskListener listener, ChatRoomItemEntity item) {
        this.listener = listener;
        if (item == null) {
            this.item = new ChatRoomItemEntity();
        } else {
            this.item = item;
        }

    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        return new TypeToken<SendMsgResponseEntity>() {
        }.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/msg/index.php");
    }

    @Override //发送消息成功的回调
    public void onTaskSucceed(SendMsgResponseEntity result) {
        if (listener != null) {
            // On code 1 the item is filled in place before the listener runs, so the caller sees
            // the server values on the same object it passed in.
            if (result.getReturnCode() == 1) {
                item.setMsgNo(result.getMsgNo());
                item.setMsgPostTime(result.getTs());
                // getTs() is treated as seconds and multiplied by 1000 because Date expects
                // milliseconds, for example 3600 becomes 3,600,000 ms; the hour and minute are
                // formatted in the device's default time zone.
                item.setMsgTime(new SimpleDateFormat("HH:mm").format(new Date(result.getTs() * 1000L)));
                listener.onSendMsgTaskSucceed(item);
            } else {
                listener.onSendMsgTaskFailed(result.getReturnCode(), result.getSysDesc(), item);
            }
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            // The unsent item is returned on network errors too, letting the caller find the
            // message that failed.
            listener.onSendMsgTaskNetworkError(errorType, item);
        }
    }

    private final SendMsgTaskListener listener;

    //定义完成消息的回调接口
    public interface SendMsgTaskListener {

        void onSendMsgTaskSucceed(ChatRoomItemEntity item);

        void onSendMsgTaskFailed(int returnCode, String sys_desc, ChatRoomItemEntity item);

        void onSendMsgTaskNetworkError(ErrorType errorType, ChatRoomItemEntity item);
    }

    private ChatRoomItemEntity item;
}
