package com.privofen.gd_tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.privofen.android.IpartActivity;
import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoGDEdit extends IpartActivity {
	public static final int SUCCESS=1001;
	public static final int CANCEL =2002;
	Activity m_activity;
	int width = 800, height = 800;
	int bmpW = 0, bmpH = 0;
	float ratio = 1.0f;
	int fixDP = 62;
	DrawView dv = null;
	Bitmap bmp = null;
	String path = null;
	ProgressDialog m_progress = null;
	int requestCode = -1;
	byte samplesize = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_activity = this;
		MainActivity.ShowPassLock = false; // 進入裁切頁面取消鎖開機密碼確認
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		System.gc();

		requestCode = getIntent().getIntExtra("requestCode", -1);
		if (getIntent().getStringExtra("BmpPath") == null)
			finish();

		path = getIntent().getStringExtra("BmpPath");
		RareFunction.debug("path:" + path, 2);

		bmp = null;
		try {
			File f = new File(path);
			int rotationInDegrees = RareFunction.getBitmapDegrees(path);
			if (f.exists()) {
				Double free = new Double(Debug.getNativeHeapFreeSize());

				if (AppConfig.DEBUG_MODE) {
					Double allocated = new Double(Debug.getNativeHeapAllocatedSize());
					Double available = new Double(Debug.getNativeHeapSize());
					Runtime rt = Runtime.getRuntime();

					RareFunction.debug("F:" + f.length());
					RareFunction.debug("allocated:" + allocated);
					RareFunction.debug("available:" + available);
					RareFunction.debug("free       :" + free);
					RareFunction.debug("maxMemory:" + rt.maxMemory());
					RareFunction.debug("freeMemory:" + rt.freeMemory());
					RareFunction.debug("totalMemory:" + rt.totalMemory());
				}

				BitmapFactory.Options options = new BitmapFactory.Options();
				InputStream stream = new FileInputStream(f);
				options.inSampleSize = 1;
				// The sample size only depends on the file length on disk, not on pixel size.
				// Files over 2516582 bytes decode at 1/4 of the width and height, and files over
				// 1258291 bytes decode at 1/2. For example, a 2,000,000 byte file is decoded with
				// inSampleSize 2.
				if (f.length() > 2516582) { // 2.4M
					options.inSampleSize *= 4;
				} else if (f.length() > 1258291) { // 1.2M
					options.inSampleSize *= 2;
				}
				// When the image is rotated, it is decoded from a second stream. The first stream
				// stays open and is not read.
				if (rotationInDegrees != 0) {
					InputStream rotatedStream = new FileInputStream(f);
					bmp = RareFunction.convertBitmapToCorrectOrientation(BitmapFactory.decodeStream(rotatedStream, null, options), rotationInDegrees);
				} else {
					bmp = BitmapFactory.decodeStream(stream, null, options);
				}
			} else {
				finish();
			}
		} catch (IOException e1) {
			Intent it = new Intent();
			it.putExtra("bmp", path);
			it.putExtra("requestCode", requestCode);
			setResult(SUCCESS, it);
			finish();
		} catch (Exception e1) {
			Intent it = new Intent();
			it.putExtra("bmp", path);
			it.putExtra("requestCode", requestCode);
			setResult(SUCCESS, it);
			finish();
		}

		// This check is also reached after finish() above, because finish() does not return from
		// onCreate. So bmp can be null here either from a failed decode or from a missing path.
		if (bmp == null) {
			RareFunction.debug("AiOut", "bmp NULL", 4);
			finish();
		} else {
			setContentView(R.layout.photo_gdedit);

			bmpW = bmp.getWidth();
			bmpH = bmp.getHeight();
			width = Resources.getSystem().getDisplayMetrics().widthPixels;
			height = Resources.getSystem().getDisplayMetrics().heightPixels - RareFunction.dip2px(this, 125);
			if (AppConfig.DEBUG_MODE) {
				RareFunction.debug("bmp w:" + bmpW + "/" + width);
				RareFunction.debug("bmp h:" + bmpH + "/" + height);
			}
			// scale bmp
			if (bmpW > bmpH && bmpW > width) {
				ratio = (float) width / bmpW;
				if ((bmpH * ratio) > height)
					ratio *= (float) height / (bmpH * ratio);
			} else {
				if (bmpH > height) {
					ratio = (float) height / bmpH;
					if ((bmpW * ratio) > width)
						ratio *= (float) width / (bmpW * ratio);
				}
			}
			RareFunction.debug("ratio:" + ratio);
			dv = null;
			ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
			// The crop frame bounds passed to DrawView are left, top, right and bottom inside the
			// layout. They center the scaled image, and each side keeps an equal margin.
			if (ratio < 1.0f) {
				if (bmpW < bmpH) {
					iv_bg.setScaleType(ScaleType.FIT_XY);
					bmp = RareFunction.reSize(bmp, height);
					if (AppConfig.DEBUG_MODE)
						RareFunction.debug("直的縮");
					iv_bg.setImageBitmap(bmp);
					// In the portrait case, the horizontal margin comes from the scaled width. The
					// vertical bounds use the unscaled bmpH, so if bmpH >= height the frame fills
					// the full height.
					dv = new DrawView(m_activity, (int) ((width - (bmpW * ratio)) / 2), bmpH >= height ? 0 : (height - bmpH) / 2, (int) (width - ((width - (bmpW * ratio)) / 2)), height - (bmpH >= height ? 0 : (height - bmpH) / 2));
				} else {
					if (AppConfig.DEBUG_MODE)
						RareFunction.debug("橫的縮");
					bmp = RareFunction.reSize(bmp, width);
					iv_bg.setImageBitmap(bmp);
					dv = new DrawView(m_activity, bmpW >= width ? 0 : (width - bmpW) / 2, (int) ((height - (bmpH * ratio)) / 2), width - (bmpW > width ? 0 : (width - bmpW) / 2), (int) (height - ((height - (bmpH * ratio)) / 2)));
				}
			} else {
				iv_bg.setImageBitmap(bmp);
				// No scaling is done here. The frame is the bitmap centered in the area, and the
				// margins are (area - bitmap) / 2 on each axis.
				dv = new DrawView(m_activity, (width - bmpW) / 2, (height - bmpH) / 2, width - (width - bmpW) / 2, height - (height - bmpH) / 2);
			}
			if (m_progress == null)
				m_progress = new ProgressDialog(m_activity);
			m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));

			// draw center
			RelativeLayout ll = (RelativeLayout) findViewById(R.id.body);

			LayoutParams lr = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lr.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lr.addRule(RelativeLayout.CENTER_VERTICAL);
			ll.addView(dv, lr);

			findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					m_progress.show();
					new AsyncTask<Void, Void, Void>() {
						File bufFile;
						Intent it = new Intent();

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
						}

						@Override
						protected void onCancelled() {
							setResult(CANCEL);
							it.putExtra("bmp", getIntent().getStringExtra("BmpPath"));
							finish();
							super.onCancelled();
						}

						@Override
						protected Void doInBackground(Void... params) {
							// getPoints() is indexed as p[0] for the top-left corner and p[2] for
							// the bottom-right corner.
							Point[] p = dv.getPoints();
							int[] limits = dv.getLimit();
							/*
							 * p[0] means top left point p[2] means bottom right
							 * point
							 */
							bufFile = new File(AppConfig.CACHE_DIR, "iPair" + System.currentTimeMillis());
							try {
								bufFile.createNewFile();

								if (bufFile.canWrite()) {
									OutputStream out = new FileOutputStream(bufFile);
									// cropImage recycles bmp, so this task must run at most once
									// per bitmap.
									out.write(cropImage(bmp, p[0], p[2], limits));
									out.flush();
									out.close();
								} else {
									RareFunction.debug("AiOut", "Can`t Write", 4);
								}

								it.putExtra("bmp", bufFile.getAbsolutePath());
							} catch (Exception e) {
								// If writing fails, the caller gets the original path back and
								// still receives SUCCESS in onPostExecute.
								it.putExtra("bmp", getIntent().getStringExtra("BmpPath"));
								Error_log.ipart_ErrProcess(e);
							}

							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							it.putExtra("requestCode", requestCode);
							setResult(SUCCESS, it);
							finish();
						}
					}.execute();
				}
			});
			findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(CANCEL);
					finish();
				}
			});
		}
	}

	public void onBackPressed() {
		setResult(CANCEL);
		finish();
	}

	/**
	 * The bitmap is recycled here, and the dialog is dismissed before super so it does not outlive
	 * the window.
	 */
	protected void onDestroy() {
		if (bmp != null) {
			bmp.recycle();
			bmp = null;
		}
		if (m_progress != null) {
			m_progress.dismiss();
			m_progress = null;
		}
		super.onDestroy();
	}

	/**
	 * The crop offsets are the distances of the frame corners from the image limits, given in view
	 * pixels. limits is ordered left, top, right, bottom. The output size is p2 minus p1. For
	 * example, p1=(100,50), limits[0..1]=(40,20), p2=(500,450) gives a 400x400 crop taken from
	 * (60,30).
	 */
	private byte[] cropImage(Bitmap bit, Point p1, Point p2, int[] limits) {
		int diff_left = Math.round(Math.abs(p1.x - limits[0]));
		int diff_top = Math.round(Math.abs(p1.y - limits[1]));
		int diff_right = Math.round(Math.abs(p2.x - limits[2]));
		int diff_bottom = Math.round(Math.abs(p2.y - limits[3]));
		int newW = p2.x - p1.x;
		int newH = p2.y - p1.y;

		if (AppConfig.DEBUG_MODE) {
			RareFunction.debug("AiOut", "x1: " + p1.x + "  y1: " + p1.y);
			RareFunction.debug("AiOut", "x2: " + p2.x + "  y2: " + p2.y);
			RareFunction.debug("ratio:" + ratio);
			RareFunction.debug("bmp w:" + bmpW + "/" + width);
			RareFunction.debug("bmp h:" + bmpH + "/" + height);
			RareFunction.debug("Limit L:" + limits[0] + " Limit R:" + limits[2]);
			RareFunction.debug("Limit T:" + limits[1] + " Limit B:" + limits[3]);
			RareFunction.debug("diff_left:" + diff_left + " diff_top:" + diff_top);
			RareFunction.debug("diff_right:" + diff_right + " diff_bottom:" + diff_bottom);
		}

		// RGB_565 has no alpha channel, so the PNG output is always opaque.
		Bitmap marker = Bitmap.createBitmap(newW, newH, Config.RGB_565);
		Canvas canvas = new Canvas(marker);
		try {
			canvas.drawBitmap(bit, new Rect(diff_left, diff_top, p2.x - p1.x + diff_left, p2.y - p1.y + diff_top), new Rect(0, 0, newW, newH), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		marker.compress(CompressFormat.PNG, 100, baos);

		// The source bitmap is recycled after compression, which makes bmp unusable afterwards.
		bit.recycle();

		return baos.toByteArray();
	}
}
