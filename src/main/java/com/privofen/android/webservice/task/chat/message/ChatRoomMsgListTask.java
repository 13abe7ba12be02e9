/*
 * Loads one page of a chat room's message history by GET and routes the reply to callbacks that
 * distinguish the first page from later ones. The first request names the room with fno and a page
 * size; each later request is built from the nextPage string the server returned in the previous
 * reply, which the listener receives with every result. Because isFirstPage reads the same
 * constructor argument, all callbacks, including failures, tell the caller whether to replace or
 * extend the shown list.
 */
package com.privofen.android.webservice.task.chat.message;

import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomMsgResponseEntity;

import java.lang.reflect.Type;
import java.util.List;

public class ChatRoomMsgListTask extends GetWebServiceTask<ChatRoomMsgResponseEntity> {

    /**
     * An empty or null nextPage selects a fresh first-page query; any other value is handed to
     * useNextUri and fno is then not added, so a later page depends entirely on the
     * server-supplied string.
     */
    public ChatRoomMsgListTask(ChatRoomMsgListTaskListener listener, String fno, String nextPage) {
        this.listener = listener;
        this.nextPage = nextPage;
        if (StringUtils.isEmpty(nextPage)) {
            addUrlQuery("fno", fno);
            // The size query always sends the current value of loadCount, 30 unless changed, as
            // text such as "30".
            addUrlQuery("size",String.valueOf(loadCount));
        } else {
            useNextUri(nextPage);
        }
    }

    /**
     * Uses the same emptiness test as the constructor, so the page kind reported in callbacks
     * always matches the request that was built.
     */
    private boolean isFirstPage() {
        return StringUtils.isEmpty(nextPage);
    }

    @Override
    protected boolean isOldApi() {
        return true;
    }



    @Override
    public Type getResultType() {
        return ChatRoomMsgResponseEntity.class;
    }

    @Override
    public String generateServiceUrl() {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/msg/index.php");
    }


    @Override
    public void onTaskSucceed(ChatRoomMsgResponseEntity result) {

        if (listener != null) {
            if (result.getReturnCode() == 1) {
                // A null or empty data list is routed to the empty callback rather than a page
                // callback, with the next-page string and page kind still passed on.
                if (result.getData() != null && !result.getData().isEmpty()) {
                    // Both page callbacks receive result.getNextPage(), which the caller passes
                    // back into a new task to fetch the following page.
                    if (isFirstPage()) {
                        //第一页
                        listener.onChatRoomMsgListTaskFirstPageSucceed(result.getData(), result, result.getNextPage());
                    } else {
                        //下一页
                        listener.onChatRoomMsgListTaskNextPageSucceed(result.getData(), result, result.getNextPage());
                    }
                } else {
                    //数据为空
                    listener.onChatRoomMsgListTaskEmpty(result, result.getNextPage(), isFirstPage());
                }
            } else {
                //返回错误
                listener.onChatRoomMsgListTaskFailed(result.getReturnCode(), result.getSysDesc(), isFirstPage());
            }
        }
    }

    @Override
    public void onTaskFailed(ErrorType errorType) {
        if (listener != null) {
            listener.onChatRoomMsgListTaskNetworkError(errorType, isFirstPage());
        }
    }

    private final String nextPage;
    private final ChatRoomMsgListTaskListener listener;
    /**
     * Static and not final, so a change affects the size query of every first-page task built
     * afterwards.
     */
    private static int loadCount = 30;

    public interface ChatRoomMsgListTaskListener {

        void onChatRoomMsgListTaskFirstPageSucceed(List<ChatRoomItemEntity> data, ChatRoomMsgResponseEntity result, String nextPage);

        void onChatRoomMsgListTaskNextPageSucceed(List<ChatRoomItemEntity> data, ChatRoomMsgResponseEntity result, String nextPage);

        void onChatRoomMsgListTaskFailed(int returnCode, String sys_desc, boolean isFirstPage);

        void onChatRoomMsgListTaskNetworkError(ErrorType errorType, boolean isFirstPage);

        void onChatRoomMsgListTaskEmpty(ChatRoomMsgResponseEntity result, String nextPage, boolean isFirstPage);
    }
}
