package com.privofen.android;

import android.content.Context;

/**
 * The unread counts the legacy screens show as badges: new dates (DAT_NEW, invitations to the
 * user; DAT_MIN, answers on the user's own dates), new wall posts (WAL_NEW), mood-post notices,
 * interest matches, gifts and wishes, and the forum's unread count. Screens clear a count when
 * the user opens what it counts.
 */
public class UnreadCenter {

	/** One counted kind. */
	public static class Count {
		public int n = 0;
	}

	/** The shared instance (null until getInstance is first called). */
	public static UnreadCenter center = null;

	private static int discussUnReadCnt = 0;

	public Count DAT_NEW = new Count();
	public Count DAT_MIN = new Count();
	public Count WAL_NEW = new Count();

	private int murMurNewNotify = 0;
	private int interestUnread = 0;
	private int wishGiftUnread = 0;
	private int myGiftUnread = 0;

	public static synchronized UnreadCenter getInstance(Context context) {
		if (center == null) center = new UnreadCenter();
		return center;
	}

	public static int getDiscussUnReadCnt() {
		return discussUnReadCnt;
	}

	public static void setDiscussUnReadCnt(int cnt) {
		discussUnReadCnt = cnt;
	}

	public int getMurMurNewNotify() {
		return murMurNewNotify;
	}

	public void ClearMurMurNewNotify() {
		murMurNewNotify = 0;
	}

	public int getInterestUnread() {
		return interestUnread;
	}

	public void ClearInterestUnread() {
		interestUnread = 0;
	}

	public int getWishGiftUnread() {
		return wishGiftUnread;
	}

	public void ClearWishGiftUnread() {
		wishGiftUnread = 0;
	}

	public void ClearMyGiftUnread() {
		myGiftUnread = 0;
	}

	public void ClearDateMyUnread() {
		DAT_MIN.n = 0;
	}

	public void ClearDateEachUnread() {
		DAT_NEW.n = 0;
	}

	/** The count of the info box at the top left: the notices not yet seen. */
	public int getLeftTopUnread() {
		return murMurNewNotify + interestUnread + wishGiftUnread + myGiftUnread;
	}
}
