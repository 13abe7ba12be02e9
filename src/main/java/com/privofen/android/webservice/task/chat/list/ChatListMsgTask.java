package com.privofen.android.webservice.task.chat.list;

import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.chat.list.entity.ChatListItemEntity;
import com.privofen.android.webservice.task.chat.list.entity.ChatListMsgResponseEntity;
import com.privofen.android.webservice.task.chat.list.entity.New3DatingEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Main message list; the response class is concrete, so getResultType needs no TypeToken.
 */
public class ChatListMsgTask extends GetWebServiceTask<ChatListMsgResponseEntity> {

    private final ChatListMsgTaskListener listener;
    private final String nextPage;

    public ChatListMsgTask(ChatListMsgTaskListener listener, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;
        // The first page asks for page 0 with filter 1 and 30 items; later pages reuse the
        // server-given URI unchanged.
        if (StringUtils.isEmpty(nextPage)) {
            addUrlQuery("page", String.valueOf(0));
            addUrlQuery("filter", String.valueOf(1));
            addUrlQuery("size", String.valueOf(30));
        } else {
            useNextUri(nextPage);
        }
    }

    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/msg/index.php");
    }

    @Override
    public Type getResultType() {
        return ChatListMsgResponseEntity.class;
    }

    @Override
    public void onTaskFailed(ErrorType error) {
        if (listener != null) {
            listener.onChatListMsgTaskNetworkError(error, isFirstPage());
        }
    }

    @Override
    public void onTaskSucceed(ChatListMsgResponseEntity response) {
        if (listener != null) {
            final int returnCode = response.getReturnCode();
            if (returnCode == 1) {
                // An empty result also reports whether it was the first page, since an empty first
                // page means no chats at all while a later one just ends paging.
                if (response.getData() == null || response.getData().isEmpty()) {
                    listener.onChatListMsgTaskEmpty(response.getNextPage(), isFirstPage());
                } else {

                    if (isFirstPage()) {
                        // The dating list is passed on exactly as returned and may be null; it is
                        // never checked here.
                        listener.onChatListMsgTaskFirstPageSucceed(response.getData(), response.getNew3DatingEntityList(), response.getNextPage());
                    } else {
                        listener.onChatListMsgTaskNextPageSucceed(response.getData(), response.getNew3DatingEntityList(), response.getNextPage());
                    }
                }
            } else {
                listener.onChatListMsgTaskFailed(returnCode, response.getSysDesc(), isFirstPage());
            }
        }
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }


    public interface ChatListMsgTaskListener {

        void onChatListMsgTaskNetworkError(ErrorType error, boolean isFirstPage);

        void onChatListMsgTaskFailed(int returnCode, String sysDesc, boolean isFirstPage);

        void onChatListMsgTaskFirstPageSucceed(List<ChatListItemEntity> data, List<New3DatingEntity> new3DatingData, String nextPage);

        void onChatListMsgTaskNextPageSucceed(List<ChatListItemEntity> data, List<New3DatingEntity> new3DatingData, String nextPage);

        void onChatListMsgTaskEmpty(String nextPage, boolean isFirstPage);

    }
}
