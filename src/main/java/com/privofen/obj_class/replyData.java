/*
 * Plain holder for one mood-post reply or notice. String fields start as empty strings and numbers
 * as zero, so a partly filled row has no null fields.
 */
package com.privofen.obj_class;

/**
 * One reply or notice of a mood post: who wrote it (user_no, nickname, picture, sex), to whom
 * (target_no, reply_to_*), its text and time, the notice type and whether the writer's posts are
 * open to the viewer.
 */
public class replyData {
	public String id = "";
	public String oid = "";
	public String msg = "";
	public String title = "";
	public String user_no = "";
	public String user_nickname = "";
	public String userPic_c = "";
	public String target_no = "";
	public int reply_to_user_no = 0;
	public String reply_to_user_name = "";
	/** Time in milliseconds, as text. */
	public String show_date = "";
	public int notice_type = 0;
	public boolean isFemale = false;
	public boolean isOpen = false;
}
