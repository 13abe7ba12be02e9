package com.privofen.photo;

import android.graphics.Bitmap;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Pbox implements Serializable{
	public String BUCKET_DISPLAY_NAME;
	public String BUCKET_ID;
	
	/**
	 * Two constructors fill different keys: one sets path and leaves thumb_id at 0, the other sets
	 * thumb_id and leaves path null.
	 */
	public Pbox(String thumb_path) {
		path = thumb_path;
	}
	public Pbox(long thumb_id) {
		this.thumb_id = thumb_id;
	}
	public String image_id;
	public String image_suffix;
	public String path;
	public boolean isSelected = false;
	public int index_key = 0;
	public long thumb_id = 0;
	public Bitmap bitmap;

}
