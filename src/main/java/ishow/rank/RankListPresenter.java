/*
 * Each load method starts a task through WebServiceTaskManager, with this presenter as the second
 * argument. It converts each server row into an iShowProfileObject and replaces rankList as a
 * whole. Success, refusal and network error all end with onDataLoaded() and then onLoadFinished(),
 * so the view always leaves its loading state. On failure, rankList and timeText keep the previous
 * load's contents.
 */
package ishow.rank;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.live.LiveRankListTask;
import com.privofen.android.webservice.task.live.LiveRankTop50Task;
import com.privofen.android.webservice.task.live.entity.LiveRankListDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveRankListResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveRankTop50ResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveRankTop50tDataEntity;

import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one ranking list (the popularity board from /lobby/billboard.php or the donation board
 * from /live/giverTop50.php) into rankList and tells the view. timeText holds the board's title
 * from the server ("" when it sent none).
 */
public class RankListPresenter {

    public interface RankListView {
        void onDataLoaded();

        void onLoadFinished();

        void onDataChanged();
    }

    /**
     * The view reads this list after onDataLoaded(). Both loads write to the same list, so
     * whichever answer arrives last is what is shown.
     */
    public ArrayList<iShowProfileObject> rankList = new ArrayList<>();

    public String timeText = "";

    private final RankListView view;

    /**
     * The view is kept for the presenter's lifetime, and every task callback calls it.
     */
    public RankListPresenter(RankListView view) {
        this.view = view;
    }

    /**
     * type is passed to the task unchanged.
     */
    public void loadRank(String type) {
        WebServiceTaskManager.getInstance().startTask(new LiveRankListTask(new LiveRankListTask.LiveRankListTaskListener() {
            @Override
            public void onLiveRankListTaskSuccess(LiveRankListResponseEntity data) {
                // Cleared only on success and refilled in the same callback, so the view never
                // sees a half-filled list.
                rankList.clear();
                List<LiveRankListDataEntity> rows = data.getData();
                if (rows != null) {
                    for (LiveRankListDataEntity row : rows) {
                        iShowProfileObject profile = new iShowProfileObject();
                        profile.user_no = row.getMemberId();
                        profile.nickname = row.getNickname();
                        profile.album_path = row.getPhotoUrl();
                        // desc and channel_id become "" when the row lacks them. nickname and
                        // album_path are copied as they are and may be null.
                        profile.desc = row.getDescription() == null ? "" : row.getDescription();
                        profile.channel_id = row.getChannelId() == null ? "" : row.getChannelId();
                        profile.is_attention = row.getLikeType();
                        profile.anchor_LV = row.getAnchorLV();
                        // The rank arrives as a string; parseRank turns "3" into 3.
                        profile.billboard = parseRank(row.getRank());
                        rankList.add(profile);
                    }
                }
                timeText = data.getTitle() == null ? "" : data.getTitle();
                view.onDataLoaded();
                view.onLoadFinished();
            }

            @Override
            public void onLiveRankListTaskFailed(int code, String reason) {
                // A refused answer still ends the loading state, and the old list stays, so the
                // view redraws what it had.
                view.onDataLoaded();
                view.onLoadFinished();
            }

            @Override
            public void onLiveRankListTaskNetworkError(ErrorType errorType) {
                view.onDataLoaded();
                view.onLoadFinished();
            }
        }, type), this);
    }

    /**
     * Same flow as loadRank, but for the donation board: its rows carry no description, and each
     * carries a donated total.
     */
    public void loadDonateRank(String type) {
        WebServiceTaskManager.getInstance().startTask(new LiveRankTop50Task(new LiveRankTop50Task.LiveRankTop50TaskListener() {
            @Override
            public void onLiveRankTop50TaskSuccess(LiveRankTop50ResponseEntity data) {
                rankList.clear();
                List<LiveRankTop50tDataEntity> rows = data.getLiveRankTop50tDataEntityList();
                if (rows != null) {
                    for (LiveRankTop50tDataEntity row : rows) {
                        iShowProfileObject profile = new iShowProfileObject();
                        profile.user_no = row.getMemberId();
                        profile.nickname = row.getNickname();
                        profile.album_path = row.getPhotoUrl();
                        profile.channel_id = row.getChannelId() == null ? "" : row.getChannelId();
                        profile.is_attention = row.getLikeType();
                        profile.anchor_LV = row.getAnchorLV();
                        profile.billboard = parseRank(row.getRank());
                        // The total reuses parseRank, so a non-numeric total such as "1,200"
                        // becomes 0 rather than a partial number.
                        profile.total_point = parseRank(row.getTotalPoint());
                        rankList.add(profile);
                    }
                }
                timeText = data.getTitle() == null ? "" : data.getTitle();
                view.onDataLoaded();
                view.onLoadFinished();
            }

            @Override
            public void onLiveRankTop50TaskFailed(int code, String reason) {
                view.onDataLoaded();
                view.onLoadFinished();
            }

            @Override
            public void onLiveRankTop50TaskNetworkError(ErrorType errorType) {
                view.onDataLoaded();
                view.onLoadFinished();
            }
        }, type), this);
    }

    /**
     * Any unparseable value gives 0: null, "", "12a" and a number too large for int all yield 0.
     */
    private static int parseRank(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
