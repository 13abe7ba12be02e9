/*
 * Holds one join application for a group and fills it from one JSON object of the server; the
 * managers' screens then set auditStatus and extraInfo locally.
 */
package v4.main.Message.Group.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One application to join a group, as listed for the group's managers. auditStatus is the
 * manager's local choice until it is sent; extraInfo is the reason typed for a refusal.
 */
public class GroupAuditModel implements Serializable {

    public enum AuditStatus { NONE, YES, NO }

    public String userNo = "";
    public String nickname = "";
    public String remark = "";
    public String applyReason = "";
    public String extraInfo = "";
    public AuditStatus auditStatus = AuditStatus.NONE;

    /**
     * remark holds the applicant's photo address. False for text that is no JSON object or has no
     * user_no.
     */
    public boolean fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            userNo = o.optString("user_no");
            nickname = o.optString("nickname");
            remark = o.optString("album_path");
            applyReason = o.optString("reason");
            // An object without user_no leaves userNo empty and returns false, so the caller can
            // drop that entry; the other fields may still be empty strings.
            return userNo.length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
