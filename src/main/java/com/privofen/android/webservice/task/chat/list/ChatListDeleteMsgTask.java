package com.privofen.android.webservice.task.chat.list;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.chat.list.entity.ChatListItemEntity;

import java.lang.reflect.Type;

/**
 * Deletes the guestbook conversation with one user; the list item is passed back on success so the
 * caller can remove that row.
 */
public class ChatListDeleteMsgTask extends GetWebServiceTask<ResponseEntity<Void>> {


    private final ChatListDeleteMsgTaskListener listener;
    private final ChatListItemEntity item;

    public ChatListDeleteMsgTask
            (ChatListDeleteMsgTaskListener listener, String targetUserNo, ChatListItemEntity item) {
        this.listener = listener;
        this.item = item;
        // The target user goes in the "tu" query parameter.
        addUrlQuery("tu", targetUserNo);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter
                .getServiceHost("/api/apps/guestbook/api_guestbook_del.php");
    }

    @Override
    public Type getResultType() {
        // An anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would lose.
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType error) {
        if (listener != null) {
            listener.onChatListDeleteMsgTaskNetworkError(error);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> response) {
        if (listener != null) {
            final int returnCode = response.getReturnCode();
            if (returnCode == 1) {
                listener.onChatListDeleteMsgTaskSucceed(item);
            } else {
                listener.onChatListDeleteMsgTaskFailed(returnCode, response.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface ChatListDeleteMsgTaskListener {

        void onChatListDeleteMsgTaskNetworkError(ErrorType error);

        void onChatListDeleteMsgTaskFailed(int returnCode, String sysDesc);

        void onChatListDeleteMsgTaskSucceed(ChatListItemEntity item);
    }
}
