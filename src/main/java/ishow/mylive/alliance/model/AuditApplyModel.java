package ishow.mylive.alliance.model;

import java.io.Serializable;

/**
 * One guild join application as shown to the reviewer; string fields default to empty so views can
 * bind without null checks.
 */
public class AuditApplyModel implements Serializable {

    public String user_no = "";   // 申請人 id
    public String gender = "";    // 申請人性別
    public String nickname = "";  // 申請人匿稱
    public String album_path = "";// 申請人頭像
    public String country = "";   // 申請人國籍
    public String fans_cnt = "";  // 申請人粉絲數
    public String reason_msg = "";// 申請人理由
    public String reason_key = "";// 申請人理由key
    public int age = 0;           // 申請人年齡
    public int anchor_LV = 0;     // 申請人榮譽等級
    public int rich_LV = 0;       // 申請人財富等級
    public long apply_ts = 0;

    /**
     * Starts at NONE until a decision is recorded; YES and NO are the only final outcomes.
     */
    public AuditStatus auditStatus = AuditStatus.NONE;

    public enum AuditStatus{
        NONE,   // 尚無結果
        YES,    // 批准
        NO      // 駁回
    }
}
