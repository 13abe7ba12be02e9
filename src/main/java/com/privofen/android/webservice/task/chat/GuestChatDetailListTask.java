package com.privofen.android.webservice.task.chat;

import com.google.common.reflect.TypeToken;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;
import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.ChatRoomResponseEntity;
import com.privofen.android.webservice.task.chat.entity.PPL;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Pages through the guest chat detail. A null nextKey in a successful response marks the end of the
 * list.
 */
public class GuestChatDetailListTask extends GetWebServiceTask<ChatRoomResponseEntity>
{
    private GuestChatDetailListTaskListener listener;

    private String nextKey;

    public GuestChatDetailListTask(GuestChatDetailListTaskListener listener, String uId, String nextKey)
    {
        this.listener = listener;
        // Kept so onTaskSucceed can tell a first request (null key) from a later page.
        this.nextKey = nextKey;

        addUrlQuery("guest", "1");
        addUrlQuery("uId", uId);
        addUrlQuery("otherUId", "1");
        // The query key is sent only when a key is present, so the first request carries no
        // nextKey.
        if (StringUtils.isNotEmpty(nextKey))
        {
            addUrlQuery("nextKey", nextKey);
        }

        setDebug(false);
    }

    @Override
    public String generateServiceUrl()
    {
        return WebServiceHostCenter.getNodeHost("/chat/ChatDetail");
    }

    @Override
    public Type getResultType()
    {
        return new TypeToken<ChatRoomResponseEntity>() {}.getType();
    }

    @Override
    public void onTaskFailed(ErrorType errorType)
    {
        if (listener != null)
        {
            listener.onGuestChatDetailListTaskNetworkError(errorType);
        }
    }

    @Override
    public void onTaskSucceed(ChatRoomResponseEntity result)
    {
        if (listener != null)
        {
            if (result.getReturnCode() == 1)
            {
                if (result.getNextKey() == null)
                {
                    // "No data" applies only when nextKey is null and the list is empty. An empty
                    // later page is still reported as the last page. An empty-string nextKey
                    // counts as a later page here, even though the constructor did not send it.
                    if (nextKey == null && (result.getData() == null || result.getData().isEmpty()))
                    {
                        listener.onGuestChatDetailListTaskNoData(result.getPpl(), result);
                    }
                    else
                    {
                        listener.onGuestChatDetailListTaskLastPage(result.getData(), result.getPpl(), result);
                    }
                }
                else
                {
                    listener.onGuestChatDetailListTaskSuccess(result.getData(), result.getNextKey(), result.getPpl(), result);
                }
            }
            else
            {
                // A non-1 status is passed to the listener with the server's description.
                listener.onGuestChatDetailListTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    @Override
    protected boolean isOldApi()
    {
        return true;
    }

    public interface GuestChatDetailListTaskListener
    {
        public void onGuestChatDetailListTaskNetworkError(ErrorType errorType);

        public void onGuestChatDetailListTaskLastPage(List<ChatRoomItemEntity> list,
                HashMap<String, PPL> ppl, ChatRoomResponseEntity responseEntity);

        public void onGuestChatDetailListTaskSuccess(List<ChatRoomItemEntity> list, String nextKey,
                HashMap<String, PPL> ppl, ChatRoomResponseEntity responseEntity);

        public void onGuestChatDetailListTaskNoData(HashMap<String, PPL> ppl, ChatRoomResponseEntity responseEntity);

        public void onGuestChatDetailListTaskFailed(int code, String sysDesc);
    }
}
