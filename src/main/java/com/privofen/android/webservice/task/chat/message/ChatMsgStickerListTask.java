/*
 * Fetches the sticker groups for the chat screen with a GET request that carries no parameters,
 * and reports them through ChatMsgStickerListTaskListener. getResultType supplies the full generic
 * type so the reply parses into a ResponseEntity holding a list of ChatStickerGroupEntity.
 * Server-side failures and network errors reach separate callbacks.
 */
package com.privofen.android.webservice.task.chat.message;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.chat.message.entity.ChatStickerGroupEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 聊天界面表情图标接口
 */

public class ChatMsgStickerListTask extends GetWebServiceTask<ResponseEntity<List<ChatStickerGroupEntity>>> {

    private final ChatMsgStickerListTaskListener listener;

    public ChatMsgStickerListTask(ChatMsgStickerListTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }

    @Override
    public Type getResultType() {
        // The anonymous TypeToken subclass keeps the nested generic type, which a plain class
        // literal such as ResponseEntity.class would lose.
        return new TypeToken<ResponseEntity<List<ChatStickerGroupEntity>>>() {
        }.getType();
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/msg/stickerList.php");
    }


    @Override
    public void onTaskSucceed(ResponseEntity<List<ChatStickerGroupEntity>> result) {

        if (listener != null) {
            // Success needs both return code 1 and a non-null list; a code of 1 with null data
            // still goes to the failure callback carrying code 1, while an empty non-null list
            // counts as success.
            if (result.getReturnCode() == 1&&result.getData()!=null) {
                listener.onChatMsgStickerListTaskSuccess(result.getData());
            } else {
                listener.onChatMsgStickerListTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {

        if (listener != null) {
            listener.onChatMsgStickerListTaskNetworkError(errorType);
        }
    }

    public interface ChatMsgStickerListTaskListener {

        void onChatMsgStickerListTaskSuccess(List<ChatStickerGroupEntity> sticlers);

        void onChatMsgStickerListTaskFailed(int return_code, String sysDesc);

        void onChatMsgStickerListTaskNetworkError(ErrorType errorType);
    }

}
