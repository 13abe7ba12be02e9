/*
 * A plain data holder that imV3_ServerListener.parse fills field by field. The string fields start
 * empty and unread_count starts at "0", so a row missing a key still shows without null checks.
 */
package com.privofen.im;

/**
 * One row of the legacy chat list (IMList): the other member (fno) and the last message of the
 * conversation. unread_count is text ("0" = none); isOpen 1 = an open conversation, whose preview
 * depends on msg_type (1 text, 2 feeling, 4 photo, -1 and 0 no text); the times are in seconds.
 * The v4 chat list screens (ChatDeleteActivity) show the same rows.
 */
public class imObj_list {
	public String fno = "";
	public String photo = "";
	public String user_nickname = "";
	public String user_age = "";
	public String unread_count = "0";
	public int isOpen;
	public int msg_type;
	public String msg_data = "";
	public long my_last_post_ts;
	public long friend_lastpost_ts;
	public long ts;
	public String address = "";
	public String user_job = "";
	public int is_online;
	/** Ticked for deletion (v4 ChatDeleteActivity). */
	public boolean isDelete;
}
