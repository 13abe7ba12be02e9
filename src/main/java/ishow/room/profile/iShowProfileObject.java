package ishow.room.profile;

import com.privofen.android.webservice.task.live.entity.LiveProfileSpeakerEntity;
import com.privofen.android.webservice.task.live.entity.LiveProfileTreeEntity;
import com.privofen.android.webservice.task.live.entity.MedalDataEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class iShowProfileObject implements Serializable
{
    /**
     * Profile.
     */
    public int returnCode = 0;

    // 主播編號.
    public String anchor_no = "";

    // 自己編號.
    public String user_no = "";

    // 頻道編號
    public String channel_id = "";

    // 秀場主題
    public String show_theme = "";

    // 積分(彩虹)
    public int total_point = 0;

    // 性別(F:女 M：男)
    public String gender = "";

    // 年齢
    public String age = "";

    // 暱稱
    public String nickname = "";

    // 頭像
    public String album_path = "";

    // 國家
    public String country = "";

    // 距離(公里) 10.0
    public String distance = "";

    // 主播等級
    public int anchor_LV = 0;

    // 升級百分比
    public String anchor_LV_percent = "";

    public int rich_LV = 0;

    public String rich_LV_percent = "";

    // 關注 int 0 = 未關注, 1 = 已關注
    public int is_attention = 0;

    /**
     * Fan count is kept as text, unlike fans_count below, which is an int where -1 means unset.
     */
    public String fans_cnt = "0";

    // 出現在排行版
    public int billboard = 0;

    /**
     * Point gap kept as a long, unlike total_point, which is an int.
     */
    public long diff_point = 0;

    // 排行版的頭像
    public List<String> billboard_marquee = new ArrayList<>();

    public boolean isHost = false;

    public String outURL = "";

    // 是否在直播中, 0 = no / 1 = yes
    public int is_live = 0;

    // 入場券有效的結束截止時間
    public long end_ts = 0;

    // 0:否 1:是 是否是管理員
    public int isManager = 0;

    // 點數 qoo
    public String qoo = "";

    // 種類 tag_path
    public String topTag_path = "";

    // 種類背景
    public String topBg_path = "";

    public String beforeNK_path = "";

    // 個人資訊 tag topHeight
    public int topHeight = 0;

    // 個人資訊 tag topTag_color
    public String topTag_color = "#000000";

    // 生日
    public String birthday = "";

    // 動作圖
    public String actionBitmap = null;

    public String actionBitmap2 = null;

    public String actionBitmap3 = null;

    // 距離下一等級異點
    public String anchor_LV_diffPoint = "";

    // 距離下一等級異點
    public String rich_LV_diffPoint = "";

    // 自己的簽名檔
    public String trailer;

    // 簽名檔文字顏色
    public String trailer_TextColor;

    // 我在秀場的獎盃
    public String trophy;

    // 左上角的榮譽文字
    public String leftTopTitle;

    // 介紹
    public String statement;

    // 詳細介紹
    public String topic = "";

    // 詳細介紹
    public String desc = "";

    // 新人主播
    public boolean rookie = false;

    // 活動紀錄連結
    public String activityRecordUrl = null;

    // 自訂富豪等級
    public int customRich = 0;

    // 活動參與次數
    public String activityRecordCount = "";

    // 是否被戳過?
    public boolean isPoke = false;

    // 戳的時間
    public long pokeTs = 0L;

    // 管理員快速訊息
    public String managerFastMsg = null;

    // 深色主題
    public boolean dark_style = false;

    // 主題底圖
    public String theme_background = null;

    // 主題框圖
    public String theme_border = null;

    public String theme_crown = null;

    // 粉絲團人數
    public int fans_count = -1;

    // 粉絲團自訂URL
    public String fans_url = null;

    // 粉絲團 等級
    public int fansLevel = -1;

    // 粉絲團 到期時間
    public long fansExpire = 0;

    // 粉絲團 升級進度文字
    public String fansEXP = "";

    // 粉絲團 升級進度百分比
    public String fanclub_LV_percent = "";

    // 隱身狀態
    public int hideOnlineList = 0;

    /**
     * The only flag that starts true.
     */
    public boolean isSelect = true;

    public int svip_LV = 0;

    private LiveProfileTreeEntity liveProfileTreeEntity;

    private LiveProfileSpeakerEntity liveProfileSpeakerEntity;

    // Badge / medal
    private List<MedalDataEntity> medalDataEntityList;

    public LiveProfileSpeakerEntity getLiveProfileSpeakerEntity() {
        return liveProfileSpeakerEntity;
    }

    public void setLiveProfileSpeakerEntity(LiveProfileSpeakerEntity liveProfileSpeakerEntity) {
        this.liveProfileSpeakerEntity = liveProfileSpeakerEntity;
    }

    public LiveProfileTreeEntity getLiveProfileTreeEntity() {
        return liveProfileTreeEntity;
    }

    public void setLiveProfileTreeEntity(LiveProfileTreeEntity liveProfileTreeEntity) {
        this.liveProfileTreeEntity = liveProfileTreeEntity;
    }

    /**
     * Raw List in this getter and the setter below, so any list can be stored; readers cast
     * elements to MedalDataEntity themselves.
     */
    public List getMedalDataEntityList() {
        return medalDataEntityList;
    }

    public void setMedalDataEntityList(List medalDataEntityList) {
        this.medalDataEntityList = medalDataEntityList;
    }
}
