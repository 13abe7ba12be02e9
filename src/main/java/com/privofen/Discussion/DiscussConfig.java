package com.privofen.Discussion;

import java.io.Serializable;

/**
 * Request and result codes shared between discussion screens, plus static flags that pass state
 * between them.
 */
public class DiscussConfig implements Serializable {
	/**
	 * Some codes repeat, such as 100 here and 300 in gotoFav. They are only distinct within the
	 * request-code or result-code space where each is used.
	 */
	public static final int dis_request = 100;
	public static final int dis_intro = 200;
	public static final int dis_detialreply = 201;
	public static final int dis_replyreply = 202;
	public static final int dis_reply = 203;
	public static final int dis_postarchive = 204;
	public static final int reply_reply_send = 1000;
	public static final int reply_del = 1001;
	public static final int suspend = 1002;
	/**
	 * Static mutable fields are process-wide and are lost if the process is restarted.
	 */
	public static int isManager = 0;
	public static final int collection = 212;
	public static boolean isChanged = false;
	public static boolean isDelArchive = false;
	public static boolean isCollection = false;
	public static boolean isPin = false;
	public static String Likes = "";
	public static String Replies = "";
	public static boolean isPost = false;
	public static String addboardId = "";
	public static final int gotoFav = 300;
	public static final int addtoFav = 301;
	public static final int notdo = 999;
}
