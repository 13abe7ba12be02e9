/*
 * Serializable holder of one photo-wall entry, filled from get_photo_all.php; PhotoShowMeMurMur
 * reads its image field as the full-size address.
 */
package com.privofen.murmur;

import java.io.Serializable;

/**
 * One photo of the murmur photo wall (get_photo_all.php): the post it belongs to (t), its writer,
 * the photo (id, full and thumb addresses) and the post's counts and text.
 */
public class onlyPicItem implements Serializable {
	public String t;
	public String user_nickname;
	public int uno;
	public String image_id;
	public String image;
	public String thumb;
	public int reply_cnt;
	public int good_cnt;
	public String msg;
}
