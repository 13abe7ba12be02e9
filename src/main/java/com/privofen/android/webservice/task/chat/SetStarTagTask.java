package com.privofen.android.webservice.task.chat;

import com.google.common.reflect.TypeToken;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;
import com.privofen.android.webservice.okhttp.task.GetWebServiceTask;

import java.lang.reflect.Type;

/**
 * Sets or clears the star tag on a conversation. The result is judged by the return code, not by
 * any data.
 */
public class SetStarTagTask extends GetWebServiceTask<ResponseEntity<Void>>
{
    private final SetStarTagTaskListener listener;

    public SetStarTagTask(SetStarTagTaskListener listener, String fno, int stared)
    {
        this.listener = listener;

        // "stared" is sent as the decimal form of the int.
        addUrlQuery("stared", String.valueOf(stared));
        addUrlQuery("fno", fno);
    }

    @Override
    public String generateServiceUrl()
    {
        return WebServiceHostCenter.getServiceHost("/api/apps/gt/msg/index.php");
    }

    @Override
    public Type getResultType()
    {
        return new TypeToken<ResponseEntity<Void>>() {}.getType();
    }
    
    @Override
    protected boolean isOldApi()
    {
        return true;
    }

    @Override
    public void onTaskFailed(ErrorType errorType)
    {
        if (listener != null)
        {
            listener.onSetStarTagTaskNetworkError(errorType);
        }
    }

    @Override
    public void onTaskSucceed(ResponseEntity<Void> result)
    {
        if (listener != null)
        {
            // Only return code 1 counts as success. Any other code goes to onSetStarTagTaskFailed
            // with the server description.
            if (result.getReturnCode() == 1)
            {
                listener.onSetStarTagTaskSucceed();
            }
            else
            {
                listener.onSetStarTagTaskFailed(result.getReturnCode(), result.getSysDesc());
            }
        }
    }

    public interface SetStarTagTaskListener
    {
        public void onSetStarTagTaskSucceed();

        public void onSetStarTagTaskFailed(int code, String sysDesc);

        public void onSetStarTagTaskNetworkError(ErrorType errorType);
    }
}
