/*
 * Holds one quit request as a Serializable value so it can be put into Intent extras. The
 * reviewer's decision lives in auditStatus beside the request data.
 */
package ishow.mylive.alliance.model;

import java.io.Serializable;

/**
 * One guild quit request as shown to the reviewer (AuditQuitFragment), the quit counterpart of
 * AuditApplyModel; string fields default to empty so views can bind without null checks.
 */
public class AudioQuitModel implements Serializable {

    public String userNo = "";
    public String gender = "";
    public String nickname = "";
    public String albumPath = "";
    public String country = "";
    public String quitReason = "";
    public String reasonOther = "";
    /**
     * The numeric fields default to 0, so an age or level that was never filled reads as 0.
     */
    public int age = 0;
    public int anchorLevel = 0;
    public int richLevel = 0;
    public long applyTs = 0;

    /**
     * NONE until the reviewer decides; YES and NO are the outcomes.
     */
    public AuditStatus auditStatus = AuditStatus.NONE;

    public enum AuditStatus {
        NONE,
        YES,
        NO
    }
}
