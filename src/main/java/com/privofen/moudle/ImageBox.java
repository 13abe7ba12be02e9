package com.privofen.moudle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;

/**
 * 圖片來源站得資料結構
 *
 */
public class ImageBox implements Runnable, Comparable<ImageBox> {
	public int priority = 0;
	public int index_key = -1;
	public int user_no = 0;
	
	public int needWidth = 0;
	public int needHeight = 0;

	/**
	 * Set by the constructor used: 1 for the URL form, 3 for the file form, 2 for the byte-array
	 * form.
	 */
	public byte action_code = 1; // 0:none, 1:load from http, 2:load from nosource, 3:load from sdcard, 4:access denied
	public File file = null;
	public Handler handler = null;
	public ImageView iv = null;
	public String uri = null;
	public long thumb_id = 0;
	public String TAG = null;
	public byte[] byteArr = null;
	public Bitmap bmp = null;
	private byte err_count = 0;
	public Activity m_activity = null;
	public boolean OnlyCache = false;
	public boolean noCache = false;
	public ImageBox(int priority, Handler handled, ImageView img, String url) {
		this.priority = priority;
		this.handler = handled;
		this.iv = img;
		this.uri = url;
		this.action_code = 1;
		// Needs an ImageView whose context is an Activity; otherwise the cast throws.
		m_activity = (Activity) iv.getContext();
	}
	//测图
	public ImageBox(Handler handled, ImageView img, File file, long tid) {
		this.file = file;
		this.thumb_id = tid;
		this.handler = handled;
		this.iv = img;
		this.action_code = 3;
		m_activity = (Activity) iv.getContext();
	}
	
	public ImageBox(byte[] byteArr, String uri) {
		this.byteArr = byteArr;
		this.uri = uri;
		this.action_code = 2;
	}
	
	public void run() {
		setBitmapToViewAndDestory();
	}
	
	/**
	 * Reverse order: the higher priority sorts first in a priority queue.
	 */
	public int compareTo(ImageBox arg0) {
		return priority < arg0.priority ? 1 : priority > arg0.priority ? -1 : 0;
	}
	
	/**
	 * 載入失敗時是否允許重試，僅允許一次
	 * */
	public boolean isContinue() {
		// True on the first call only, so one retry is allowed.
		return err_count++ < 1;
	}
	
	public void setBitmapToViewAndDestory() {
		if( iv != null ) {
			iv.setBackgroundResource(0);
			if( bmp != null ) {
				// Stops any loading animation before the bitmap replaces it. A non-animation
				// drawable is ignored.
				try { ((AnimationDrawable)iv.getDrawable()).stop(); }catch (Exception ex) {}
				iv.setImageBitmap(bmp);
			}else{
				iv.setImageBitmap(null);
			}
			// Releases view, bitmap and activity references after display, so the box cannot be
			// shown again.
			destory();
		}
	}
	
	public void destory() {
		byteArr = null;
		handler = null;
		iv = null;
		bmp = null;
		m_activity = null;
	}
}
