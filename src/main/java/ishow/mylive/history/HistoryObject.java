package ishow.mylive.history;

import java.io.Serializable;

/**
 * Serializable so it can travel through an Intent extra into the detail screen.
 */
public class HistoryObject implements Serializable {

    /**
     * The defaults keep display code working when fields are absent. start_ts "0" still parses as
     * a number.
     */
    String show_theme = "";
    String start_ts = "0";
    String His = "";
    int point = 0;

    String channel_id = "";

}
