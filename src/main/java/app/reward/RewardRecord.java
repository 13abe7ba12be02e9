/*
 * A plain holder whose public String fields start empty, so a row kind's unused fields read as
 * empty strings rather than null. RewardRecordLoader.parse fills the group that matches the list
 * kind, and status stays 0 unless a cash row sets it.
 */
package app.reward;

/**
 * One row of the wallet detail lists (property.detail.DetailFragment): a received gift (points),
 * a month's points, the guild income, or a cash application. Only the fields of its own row kind
 * are filled.
 */
public class RewardRecord {
    // gift rows
    public String pointAmount = "";
    public String avatarUrl = "";
    public String firstPart = "";
    public String secondPart = "";
    /** Seconds for gift and cash rows, the month's label for month and guild rows. */
    public String timestamp = "";

    // month and guild rows
    public String point = "";
    public String money = "";
    public String hourAmount = "";
    public String detail = "";

    // cash rows
    public String amount = "";
    public String statusText = "";
    /** -1 refused, 0 pending, 1 paid. */
    public int status = 0;
}
