package com.privofen.android.webservice.task.chat;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostJsonWebServiceTask;
import com.privofen.android.webservice.task.chat.entity.ChatMsgResponseEntity;
import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;

import java.lang.reflect.Type;

/**
 * Sends a guest chat message. Each factory sets a type code ("1" text, "2" photo, "3" sticker, "4"
 * audio, "6" reply). The item passed in is updated with status, ts and uId once the request
 * completes.
 */
public class GuestSendChatMsgTask extends PostJsonWebServiceTask<ChatMsgResponseEntity>
{
    private SendChatMsgTaskListener listener;

    private ChatRoomItemEntity item;

    public static GuestSendChatMsgTask sendTextMsg(String uId, String msg, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        return new GuestSendChatMsgTask(uId, msg, "1", item, listener);
    }

    /**
     * Reply content is taken from item.getMsg(), so the item's message must already be set.
     */
    public static GuestSendChatMsgTask sendReplyTextMsg(String uId, ChatRoomItemEntity item, ChatRoomItemEntity replyItem, SendChatMsgTaskListener listener)
    {
        JsonObject msgObject = new JsonObject();
        msgObject.addProperty("replyUId", replyItem.getUId());
        msgObject.addProperty("replyType", "1");
        msgObject.addProperty("content", item.getMsg());

        return new GuestSendChatMsgTask(uId, msgObject, "6", item, listener);
    }

    public static GuestSendChatMsgTask sendPhoto(String uId, String url, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        JsonObject msgObject = new JsonObject();
        msgObject.addProperty("url", url);

        return new GuestSendChatMsgTask(uId, msgObject, "2", item, listener);
    }

    public static GuestSendChatMsgTask sendPhoto(String uId, String url, String width, String height, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        JsonObject msgObject = new JsonObject();
        msgObject.addProperty("url", url);
        // Width and height are added only when both are non-null. If only one is given, both are
        // left out.
        if (width != null && height != null)
        {
            msgObject.addProperty("width", width);
            msgObject.addProperty("height", height);
        }

        return new GuestSendChatMsgTask(uId, msgObject, "2", item, listener);
    }

    public static GuestSendChatMsgTask sendReplyPhotoMsg(String uId, String url, String width, String height, ChatRoomItemEntity item, ChatRoomItemEntity replyItem, SendChatMsgTaskListener listener)
    {
        JsonObject msgObject = new JsonObject();
        msgObject.addProperty("replyUId", replyItem.getUId());
        msgObject.addProperty("replyType", "2");

        JsonObject contentObject = new JsonObject();
        contentObject.addProperty("url", url);
        if (width != null && height != null)
        {
            contentObject.addProperty("width", width);
            contentObject.addProperty("height", height);
        }
        msgObject.add("content", contentObject);

        return new GuestSendChatMsgTask(uId, msgObject, "6", item, listener);
    }

    public static GuestSendChatMsgTask sendSticker(String uId, String id, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        JsonObject msgObject = new JsonObject();
        msgObject.addProperty("id", id);

        // Only the sticker factory writes the serialized JSON back into the item, so the item's
        // msg matches what was sent.
        item.setMsg(msgObject.toString());

        return new GuestSendChatMsgTask(uId, msgObject, "3", item, listener);
    }

    public static GuestSendChatMsgTask sendReplyStickerMsg(String uId, String id, ChatRoomItemEntity item, ChatRoomItemEntity replyItem, SendChatMsgTaskListener listener)
    {
        JsonObject msgObject = new JsonObject();
        msgObject.addProperty("replyUId", replyItem.getUId());
        msgObject.addProperty("replyType", "3");

        JsonObject contentObject = new JsonObject();
        contentObject.addProperty("id", id);
        msgObject.add("content", contentObject);

        return new GuestSendChatMsgTask(uId, msgObject, "6", item, listener);
    }

    public static GuestSendChatMsgTask sendAudio(String uId, String url, long sec, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        JsonObject msgObject = new JsonObject();
        msgObject.addProperty("url", url);
        msgObject.addProperty("sec", sec);

        return new GuestSendChatMsgTask(uId, msgObject, "4", item, listener);
    }

    public static GuestSendChatMsgTask sendReplyMsg(String uId, JsonObject msg, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        return new GuestSendChatMsgTask(uId, msg, "6", item, listener);
    }

    /**
     * Resends using the item's stored msg and type as they stand, for example when retrying a
     * failed message.
     */
    public static GuestSendChatMsgTask sendAny(String uId, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        return new GuestSendChatMsgTask(uId, item.getMsg(), item.getType(), item, listener);
    }

    private GuestSendChatMsgTask(String uId, JsonObject msgObject, String type, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        this.item = item;
        this.listener = listener;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("guest", "1");
        jsonObject.addProperty("uId", uId);
        jsonObject.addProperty("otherUId", "1");
        // The msg object is sent as a JSON string inside the body, not as a nested object.
        jsonObject.addProperty("msg", msgObject.toString());
        jsonObject.addProperty("type", type);
        setJsonObject(jsonObject);
        setDebug(false);
    }

    private GuestSendChatMsgTask(String uId, String msg, String type, ChatRoomItemEntity item, SendChatMsgTaskListener listener)
    {
        this.item = item;
        this.listener = listener;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("guest", "1");
        jsonObject.addProperty("uId", uId);
        jsonObject.addProperty("otherUId", "1");
        jsonObject.addProperty("msg", msg);
        jsonObject.addProperty("type", type);
        setJsonObject(jsonObject);
        setDebug(false);
    }

    @Override
    protected boolean isOldApi()
    {
        return true;
    }

    @Override
    public String generateServiceUrl()
    {
        return WebServiceHostCenter.getNodeHost("/chat/SendChatMsg/");
    }

    @Override
    public Type getResultType()
    {
        return new TypeToken<ChatMsgResponseEntity>() {}.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType)
    {
        // Unlike the other tasks, the listener is used here without a null check, so one is
        // required.
        item.setStatus(ChatRoomItemEntity.SendStatus.FAILED);
        listener.onSendChatMsgTaskNetworkError(errorType, item);
    }

    @Override
    public void onTaskSucceed(ChatMsgResponseEntity result)
    {
        if (result.getReturnCode() == 1)
        {
            // On success, the server's ts and uId replace the item's local values before the
            // listener sees the item.
            item.setTs(result.getTs());
            item.setUId(result.getuId());
            item.setStatus(ChatRoomItemEntity.SendStatus.SUCCESS);
            listener.onSendChatMsgTaskSuccess(item);
        }
        else
        {
            item.setStatus(ChatRoomItemEntity.SendStatus.FAILED);
            listener.onSendChatMsgTaskFailed(result.getReturnCode(), item);
        }
    }

    public interface SendChatMsgTaskListener
    {
        public void onSendChatMsgTaskNetworkError(ErrorType errorType, ChatRoomItemEntity item);

        public void onSendChatMsgTaskSuccess(ChatRoomItemEntity item);

        public void onSendChatMsgTaskFailed(int code, ChatRoomItemEntity item);
    }
}
