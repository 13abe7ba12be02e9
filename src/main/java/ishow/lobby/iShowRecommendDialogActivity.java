/*
 * A screen with no layout of its own that starts the recommend list request in onCreate and closes
 * itself whatever the outcome. Every task callback goes to openRecommend: first page, next page,
 * empty, failure and network error alike. openRecommend passes a non-empty list on to
 * LiveFeedRecommendActivity as Gson JSON text, then finishes.
 */
package ishow.lobby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.privofen.android.activity.live.feed.LiveFeedRecommendActivity;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.live.LiveHomeListTask;
import com.privofen.android.webservice.task.live.entity.LiveHomeListResponseEntity;

import java.util.List;

/**
 * The once-a-day prompt shown on the live tab to a user who follows no host: loads the recommended
 * hosts (/lobby/index.php type=recommend) and hands them to LiveFeedRecommendActivity, where the
 * user picks whom to like. Nothing opens when the list is empty or the request fails.
 */
public class iShowRecommendDialogActivity extends AppCompatActivity
        implements LiveHomeListTask.LiveHomeListTaskListener {

    public static final String EXTRA_HAS_GENDER = "BOOLEAN_HAS_GENDER";

    public static void start(Activity activity, boolean hasGender) {
        Intent intent = new Intent(activity, iShowRecommendDialogActivity.class);
        intent.putExtra(EXTRA_HAS_GENDER, hasGender);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is the task's listener, so results arrive only through the callbacks
        // below.
        WebServiceTaskManager.getInstance().startTask(
                new LiveHomeListTask(this, LiveHomeListTask.LiveHomeListType.RECOMMEND, null),
                "iShowRecommendDialogActivity");
    }

    private void openRecommend(List list) {
        // A reply that arrives while the activity is finishing is dropped, so no recommend screen
        // opens after this one has closed.
        if (isFinishing()) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            Intent intent = new Intent(this, LiveFeedRecommendActivity.class);
            // The list travels as JSON text under this extra key rather than as parcelled objects.
            // Gson writes each element by its runtime type, since the list is raw.
            intent.putExtra("STRING_JSON_LIVE_HOME_DATA_ENTITY_LIST", new Gson().toJson(list));
            startActivity(intent);
        }
        // finish runs on every path, so this screen never stays open on its own or behind the
        // recommend screen.
        finish();
    }

    @Override
    public void onLiveHomeListTaskFirstPageSuccess(LiveHomeListResponseEntity entity, String cursor) {
        // getData may be null or empty, and openRecommend then only finishes.
        openRecommend(entity.getData());
    }

    @Override
    public void onLiveHomeListTaskNextPageSuccess(List list, String cursor) {
        openRecommend(list);
    }

    @Override
    public void onLiveHomeListTaskEmpty(String cursor) {
        openRecommend(null);
    }

    @Override
    public void onLiveHomeListTaskFailed(int errorCode, String message, boolean isShowNetworkErrorPage) {
        openRecommend(null);
    }

    @Override
    public void onLiveHomeListTaskNetworkError(ErrorType errorType, boolean isShowNetworkErrorPage) {
        openRecommend(null);
    }
}
