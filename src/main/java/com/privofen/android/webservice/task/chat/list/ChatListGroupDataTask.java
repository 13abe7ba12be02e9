package com.privofen.android.webservice.task.chat.list;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.PostFormDataWebServiceTask;
import com.privofen.android.webservice.task.chat.list.entity.GroupDataEntity;

import java.lang.reflect.Type;

/**
 * Loads the group chat list with a POST form body; load_type "joinDetail" picks the joined-group
 * detail view.
 */
public class ChatListGroupDataTask extends PostFormDataWebServiceTask<ResponseEntity<GroupDataEntity>> {

    private final ChatListGroupDataTaskListener listener;

    public ChatListGroupDataTask(ChatListGroupDataTaskListener listener) {
        this.listener = listener;
        addBody("load_type", "joinDetail");
    }


    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/group_chat/groupChatLoad.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<GroupDataEntity>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType error) {
        if (listener != null) {
            listener.onChatListGroupDataTaskNetworkError(error);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<GroupDataEntity> response) {
        if (listener != null) {
            final int returnCode = response.getReturnCode();
            if (returnCode == 1) {
                listener.onChatListGroupDataTaskSucceed(response.getData());
            } else {
                listener.onChatListGroupDataTaskFailed(returnCode, response.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface ChatListGroupDataTaskListener {

        void onChatListGroupDataTaskNetworkError(ErrorType error);

        void onChatListGroupDataTaskFailed(int returnCode, String sysDesc);

        void onChatListGroupDataTaskSucceed(GroupDataEntity data);
    }
}
