/*
 * Asks the server to delete one chat message by posting two form fields, then reports the outcome
 * through ChatDeleteMsgTaskListener. The constructor fills the body, and the inherited task flow
 * later calls generateServiceUrl, getResultType and one of the completion hooks. The
 * ChatRoomItemEntity is never sent; it is held only so the success callback can hand the same row
 * back to the caller.
 */
package com.privofen.android.webservice.task.chat.message;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;

import java.lang.reflect.Type;

public class ChatDeleteMsgTask extends PostFormDataWebServiceTask<ResponseEntity<Void>> {

    /**
     * chatTrack goes out under target_uno and msgNo under msg_no, so each task deletes exactly one
     * message.
     */
    public ChatDeleteMsgTask(ChatDeleteMsgTaskListener listener, String chatTrack, String msgNo, ChatRoomItemEntity item){
        this.listener = listener;
        this.item = item;
        addBody("target_uno", chatTrack);
        addBody("msg_no", msgNo);
    }


    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public java.lang.reflect.Type getResultType() {
        return new TypeToken<ResponseEntity<Void>>() {
        }.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/msg/one_del.php") ;
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result) {

        // With no listener the response is discarded and nothing else observes the outcome.
        if (listener != null) {
            // Only a return code of 1 counts as success; any other code goes to the failure
            // callback together with the server's description.
            if (result.getReturnCode() == 1) {
                listener.onChatDeleteMsgTaskSucceed(item);
            } else {
                listener.onChatDeleteMsgTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onChatDeleteMsgTaskNetworkError(errorType);
        }
    }

    private final ChatDeleteMsgTaskListener listener;
    private ChatRoomItemEntity item;

    public interface ChatDeleteMsgTaskListener {

        void onChatDeleteMsgTaskSucceed(ChatRoomItemEntity item);

        void onChatDeleteMsgTaskFailed(int returnCode, String sys_desc);

        void onChatDeleteMsgTaskNetworkError(ErrorType errorType);
    }
}
