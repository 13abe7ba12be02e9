package com.privofen.android.webservice.task.chat.list;

import com.google.common.reflect.TypeToken;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.chat.list.entity.ChatListIshowMsgItemEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lobby message list with paging: an empty nextPage fetches the first page, otherwise the server's
 * next URI is requested as is.
 */
public class ChatListIshowMsgListTask extends GetWebServiceTask<ResponseEntity<List<ChatListIshowMsgItemEntity>>> {

    private final ChatListIshowMsgListTaskListener listener;
    private final String nextPage;

    public ChatListIshowMsgListTask(ChatListIshowMsgListTaskListener listener, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;

        if (StringUtils.isEmpty(nextPage)) {
            addUrlQuery("type", "msg");
        } else {
            // The next-page URI already holds its own query, so "type" is added only on the first
            // request.
            useNextUri(nextPage);
        }
    }

    /**
     * Shows whether this task was built without a next page, so callers can choose between
     * replacing the list and appending to it.
     */
    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getIShowIPairHost("/lobby/index.php");
    }

    @Override
    public Type getResultType() {
        return new TypeToken<ResponseEntity<List<ChatListIshowMsgItemEntity>>>() {
        }.getType();
    }

    @Override
    public void onTaskFailed(ErrorType error) {
        if (listener != null) {
            listener.onChatListIshowMsgListTaskNetworkError(error, isFirstPage());
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<List<ChatListIshowMsgItemEntity>> response) {
        if (listener != null) {
            final int returnCode = response.getReturnCode();
            if (returnCode == 1) {
                // A null or empty list is reported as empty on any page, and its nextPage is still
                // passed on so the caller can see whether more follow.
                if (response.getData() == null || response.getData().isEmpty()) {
                    listener.onChatListIshowMsgListTaskEmpty(response.getNextPage());
                } else {
                    if (isFirstPage()) {
                        listener.onChatListIshowMsgListTaskFirstPageSucceed
                                (response.getData(), response.getNextPage());
                    } else {
                        listener.onChatListIshowMsgListTaskNextPageSucceed
                                (response.getData(), response.getNextPage());
                    }
                }
            } else {
                listener.onChatListIshowMsgListTaskFailed(returnCode, response.getSysDesc(), isFirstPage());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface ChatListIshowMsgListTaskListener {

        void onChatListIshowMsgListTaskNetworkError(ErrorType error, boolean isFirstPage);

        void onChatListIshowMsgListTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);

        void onChatListIshowMsgListTaskFirstPageSucceed(List<ChatListIshowMsgItemEntity> data, String nextPage);

        void onChatListIshowMsgListTaskNextPageSucceed(List<ChatListIshowMsgItemEntity> data, String nextPage);

        void onChatListIshowMsgListTaskEmpty(String nextPage);
    }
}
