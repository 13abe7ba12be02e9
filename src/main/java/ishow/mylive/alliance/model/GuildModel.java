package ishow.mylive.alliance.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Guild state for the current user; status starts at -99 so a model that was never filled in
 * differs from any real status.
 */
public class GuildModel implements Serializable{

    public boolean guild_success = false;
    public String guild_id = "";
    public int role = 0;
    public int status = -99;
    public String guild_name = "";
    public String owner_uno = "";
    public String owner_nickname = "";
    public String show_message = "";
    public String reason = "";

    public long apply_ts = 0;
    public long status_ts = 0;
    public String backstage_url = "";
    public String message = "";


    public int rich_LV = 0;
    public int anchor_LV = 0;

    public long out_ts = 0;    // leave guild time
    public long announcement_ts = 0;    // last announcement update time

    public int can_apply = 0;
    public String cant_apply_msg = "";
    public String announcement_url = "";
    public String guildWallet_url = "";

    public ArrayList<AuditReasonModel> auditReasonModels = new ArrayList<>();

    public static class AuditReasonModel implements Serializable{
        /**
         * Defaults to "0" so the comparator can always parse a key for unfilled entries.
         */
        public String key = "0";
        public String message = "";
    }

    /**
     * Orders reasons by their key read as an integer, so "10" sorts after "9". A key that is not
     * numeric throws NumberFormatException.
     */
    public static class ReasonKeyComparator implements Comparator {

        @Override
        public int compare(Object data1, Object data2) {
            return compareByKey((AuditReasonModel) data1, (AuditReasonModel) data2);
        }

        public int compareByKey(AuditReasonModel data1, AuditReasonModel data2) {

            if (Integer.valueOf(data1.key) > Integer.valueOf(data2.key))
                return 1;
            else if (Integer.valueOf(data1.key) < Integer.valueOf(data2.key))
                return -1;
            else
                return 0;
        }
    }

    /**
     * Unread only when the server announcement time is newer than the stored read time; with
     * nothing stored, any positive time counts as unread.
     */
    public boolean isAnnouncementUnread(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("GuildModel_SP", Context.MODE_PRIVATE);
        long last_read_ts = sharedPreferences.getLong("announcement_read_ts", 0);

        return announcement_ts > last_read_ts;
    }

    /**
     * Saves the device clock rather than announcement_ts, so a skewed clock changes the result of
     * the later comparison. commit() writes synchronously.
     */
    public void markAnnouncementRead(Context context) {
        context.getSharedPreferences("GuildModel_SP", Context.MODE_PRIVATE)
                .edit()
                .putLong("announcement_read_ts", System.currentTimeMillis())
                .commit();
    }
}
