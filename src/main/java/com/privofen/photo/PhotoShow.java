package com.privofen.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Gallery.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.HorizontalPager;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.util.ArrayList;

public class PhotoShow extends IpartActivity implements
		OnTouchListener {
	private Activity m_context;
	private HorizontalPager m_pager;
	private ProgressDialog m_progress = null;
	private boolean inProcessing = false;
	private int m_index = -1;
	private Point m_point = new Point();
	private boolean mZooming = false;
	private float mMinScale = 0.5f;
	private ImageView mCurrentPage = null;
	ArrayList<String> Tarr =new ArrayList<String>();

	// closes the progress dialog and clears the busy flag
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (m_progress != null) {
				m_progress.dismiss();
				m_progress = null;
			}
			inProcessing = false;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_context = this;
		Error_log.SaveTrack("看單張照片");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "看單張照片",0);
		setContentView(R.layout.photo_show_me_t);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras.containsKey("photos")) {
			Tarr.clear();
			String[] arr = getIntent().getStringArrayExtra("photos");
			for(String path : arr) {
				RareFunction.debug(path,1);
				// Drops null and empty paths, so pager indexes match Tarr, not the original array.
				if(path!=null && !("").equals(path)) Tarr.add(path);
			}
		}else{
			finish();
		}
		findViewById(R.id.btn_close).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				
				finish();
			}});
		if (extras.containsKey("index")) {
			m_index = extras.getInt("index");
		}
		else {
			m_index = 0;
		}


		m_pager = (HorizontalPager) findViewById(R.id.pagger);
		
		m_pager.setCurrentScreen(m_index, false);
		m_pager.setOnScreenSwitchListener(onScreenSwitchListener);
		int index=0;
		for(String path:Tarr)
		{
			View v = LayoutInflater.from(m_context).inflate
					(R.layout.photo_big_one, null);
			ImageView iv = (ImageView)v.findViewById(R.id.iv);
			iv.setScaleType(ScaleType.FIT_CENTER);
			iv.setOnTouchListener(this);
			iv.setClickable(true);
			
			// Pages are added in a posted runnable, so they attach after onCreate returns and in
			// the same order as Tarr.
			m_pager.post(new Runnable() {
				@Override
				public void run() {
					LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					
					m_pager.addView(v,params);
				}
			
			});
			index++;
		}
		m_pager.setCurrentScreen(m_index, false);
		
	}

	private HorizontalPager.OnScreenSwitchListener onScreenSwitchListener = new HorizontalPager.OnScreenSwitchListener() {
		@Override
		public void onScreenSwitched(int screen) {
			if(Tarr.size()==0 ) finish();
			else{
				try {
					String item = Tarr.get(screen);					
					View V = m_pager.getChildAt(screen);
					mCurrentPage = (ImageView) V.findViewById(R.id.iv);
					
					// Loads the photo only when its page becomes current, so pages that are never
					// shown never fetch an image. Any failure here, such as an index past the end
					// of Tarr or a missing child view, is logged and the page stays blank.
					IpartImageCenterV2.LoaderByCache_Rect(item, mCurrentPage);
					
					m_index = screen;
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e);
				}
			}
		}
	};

	public long lastTouchTime;
	public boolean onTouch(View v, MotionEvent ev) { 
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			m_point.x = (int)ev.getX();
			m_point.y = (int)ev.getY();
			
			ImageView view = (ImageView) v;
			float[] values = new float[9];
			
			Matrix matrix = new Matrix();
			matrix.set(view.getImageMatrix());
			matrix.getValues(values);
			
			long thisTime = System.currentTimeMillis();

			// A second down within 250 ms counts as a double tap. It only zooms when the image is
			// shown smaller than its natural size (scale below 1).
			if (thisTime - lastTouchTime < 250 && values[0] < 1.0f) {
				startZoom();
				//set scale to portrait value
				float scale = 1.0f / values[0];
				matrix.postScale(scale, scale, ev.getX(), ev.getY());
				view.setImageMatrix(matrix);
				// Resets to -1 so a third quick tap starts a new pair instead of chaining another
				// double tap.
				lastTouchTime = -1;

			}
			else { 
				lastTouchTime = thisTime;
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			if (!mZooming) {
				startZoom();
			}
			break;
		}
		// Returns false so the pager still receives the event and can swipe between photos while
		// not zooming.
		return false; 
	}

	/**
	 * Switches the current page to matrix scaling and hands its touches to
	 * MulitPointTouchListener. The fit-center scale at that moment is stored as the minimum zoom.
	 */
	private void startZoom() { 
		// Sets the pager's isZooming flag before the touch listener is swapped.
		m_pager.isZooming = true;
		mZooming = true;
		float[] values = new float[9];
		// With no current page there is nothing to zoom, so the activity closes.
		if (mCurrentPage == null) {
			finish();
		}
		else {
			mCurrentPage.setScaleType(ScaleType.MATRIX);
			mCurrentPage.getImageMatrix().getValues(values);
			mMinScale = values[0]; 
			mCurrentPage.setOnTouchListener(new MulitPointTouchListener());
		}

	}

	/**
	 * Reverses startZoom: the image goes back to fit-center and this activity takes over touch
	 * handling again.
	 */
	private void stopZoom() {
		// Only calls finish(), so the lines after it still run with mCurrentPage null.
		if (mCurrentPage == null) {
			finish();
		}
		mCurrentPage.setScaleType(ScaleType.FIT_CENTER);
		
		m_pager.isZooming = false;
		mZooming = false;
		
		mCurrentPage.setOnTouchListener(this);
	}


	/**
	 * Handles drag, pinch zoom and double tap while zoomed. It keeps its own matrix, which it
	 * writes to the view after every event.
	 */
	public class MulitPointTouchListener implements OnTouchListener {

		// These matrices will be used to move and zoom image
		Matrix matrix = null;
		Matrix savedMatrix = new Matrix();
		float[] savedMatrixValues = new float[9];

		// We can be in one of these 3 states
		static final int NONE = 0;
		static final int DRAG = 1;
		static final int ZOOM = 2;
		
		float offsetX;
		float offsetY;
		int mode = NONE;

		
		// Remember some things for zooming
		PointF start = new PointF();
		PointF mid = new PointF();
		float oldDist = 1f;
		private static final String TAG = "MulitPointTouchListener";
		
		// for bounds checking
		private Rect currentBounds = new Rect();
		private RectF currentImageBounds = new RectF();
		// for min scale
		private float minScale;
		// for current scale
		private float currentScale;

		private float[] matrixValues = new float[9];

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			ImageView view = (ImageView) v;


			// The first event after the listener is installed builds the matrix from the view. If
			// two fingers are already down, that event starts a pinch right away.
			if (matrix == null) {
				matrix = new Matrix();
				matrix.set(view.getImageMatrix());
				matrix.getValues(matrixValues);
				minScale = matrixValues[Matrix.MSCALE_X];
				start.set(event.getX(), event.getY());
				oldDist = spacing(event);
				// Treats fingers closer than 10 px as one point so the zoom ratio stays stable.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					mode = ZOOM;
					Log.d(TAG, "mode=ZOOM" );
				}
			}
			matrix.getValues(matrixValues);
			view.getDrawingRect(currentBounds);
			
			Rect imageRect;
			try {
				imageRect = view.getDrawable()
						.getBounds();
			} catch (Exception e) {
				e.printStackTrace();
				finish();
				return false;
			}
			// Image bounds on screen are the translation plus the drawable size times the scale.
			// For example, translation 20 with width 400 at scale 0.5 gives left 20 and right 220.
			currentScale = matrixValues[Matrix.MSCALE_X];		
			currentImageBounds.left = matrixValues[Matrix.MTRANS_X];
			currentImageBounds.right = currentImageBounds.left + imageRect.right
					* currentScale;
			currentImageBounds.top = matrixValues[Matrix.MTRANS_Y];
			currentImageBounds.bottom = currentImageBounds.top
					+ imageRect.bottom * currentScale;
			
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				matrix.set(view.getImageMatrix());
				matrix.getValues(savedMatrixValues);
				
				savedMatrix.set(matrix);
				start.set(event.getX(), event.getY());
				
				//check if it is double tap
				long thisTime = System.currentTimeMillis();
				// Shares lastTouchTime with the activity, so a tap just before zoom began can pair
				// with this one.
				if (thisTime - lastTouchTime < 250) {
					// double tap event
					if (currentScale > minScale && currentScale < 1) {
						//set scale to portrait value
						float scale = 1.0f / matrixValues[0];
						matrix.postScale(scale, scale, event.getX(), event.getY());
						lastTouchTime = -1;						
					}
					else{
						stopZoom();
						lastTouchTime = -1;
						
					}
					
					// Returns before view.setImageMatrix, so the postScale above is never applied
					// to the view.
					return true;
				}
				else {
					lastTouchTime = thisTime;
				}
				
				mode = DRAG;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midPoint(mid, event);
					mode = ZOOM;
					Log.d(TAG, "mode=ZOOM" );
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				
				if (mode == ZOOM) {
					float offsetX = 0;
					float offsetY = 0;
					
					// below the minimum scale, leave zoom mode
					if (currentScale < minScale) {
						stopZoom();
					}
					else {
						// If the image is wider than the view, a gap on one side is closed by
						// shifting the image to that edge. If it is narrower, the image is
						// centred. For example, a view 480 wide and an image 240 wide gives a
						// centre offset of 120.
						if (currentImageBounds.right - currentImageBounds.left > currentBounds.right
								- currentBounds.left) {
							if (currentImageBounds.left > 0
									&& currentImageBounds.right > currentBounds.right) {
								offsetX = 0 - currentImageBounds.left;
							}
							if (currentImageBounds.left < 0
									&& currentImageBounds.right < currentBounds.right) {
								offsetX = currentBounds.right
										- currentImageBounds.right;
							}

						}
						else {
							// Stores the centring offset in the field so the next drag release
							// knows the image is narrower than the view (the offset is non-zero).
							this.offsetX = (currentBounds.right - currentBounds.left -
									(currentImageBounds.right - currentImageBounds.left))/ 2;
							offsetX = this.offsetX - currentImageBounds.left;
						}

						if (currentImageBounds.bottom - currentImageBounds.top > currentBounds.bottom
								- currentBounds.top) {
							if (currentImageBounds.top > 0
									&& currentImageBounds.bottom > currentBounds.bottom) {
								offsetY = 0 - currentImageBounds.top;
							}
							if (currentImageBounds.top < 0
									&& currentImageBounds.bottom < currentBounds.bottom) {
								offsetY = currentBounds.bottom
										- currentImageBounds.bottom;
							}
						}
						else {
							this.offsetY = (currentBounds.bottom - currentBounds.top -
									(currentImageBounds.bottom - currentImageBounds.top)) / 2;
							offsetY = this.offsetY - currentImageBounds.top;
						}

						matrix.postTranslate(offsetX, offsetY);
					}
				}
				else if (mode == DRAG){
					float offsetX = 0;
					float offsetY = 0;
					matrix.getValues(matrixValues);
					Log.d(TAG, "offset x:" + this.offsetX  + ", " + matrixValues[Matrix.MTRANS_X]);
					// The field offsets, non-zero only after a zoom that centred the image, decide
					// whether this release snaps the image back to an edge.
					if (this.offsetX != 0){
						if (this.offsetX > 0 && matrixValues[Matrix.MTRANS_X] > 0) {
							offsetX = 0 - currentImageBounds.left;
						}
						if (this.offsetX < 0 && currentImageBounds.right < currentBounds.right) {
							offsetX = currentBounds.right - currentImageBounds.right;
						}
					}
					else
						offsetX = this.offsetX;
					Log.d(TAG, "offset y:" + this.offsetY  + ", " + matrixValues[Matrix.MTRANS_Y]);
					if (this.offsetY != 0){
						if (this.offsetY > 0 && matrixValues[Matrix.MTRANS_Y] > 0) {
							offsetY = 0 - currentImageBounds.top;
						}
						if (this.offsetY < 0 && currentImageBounds.bottom < currentBounds.bottom) {
							offsetY = currentBounds.bottom - currentImageBounds.bottom;
						}
					}
					else
						offsetY = this.offsetY;
					matrix.postTranslate(offsetX, offsetY);
				}
				mode = NONE;
				break;
			case MotionEvent.ACTION_MOVE:

				if (mode == DRAG) {
					// A new drag clears the stored centring offsets.
					this.offsetX = 0;
					this.offsetY = 0;
					
					// Only allows panning along an axis where the image is larger than the view.
					if (currentImageBounds.right - currentImageBounds.left > currentBounds.right
							- currentBounds.left) {
						offsetX = event.getX() - start.x;
					}

					if (currentImageBounds.bottom - currentImageBounds.top > currentBounds.bottom
							- currentBounds.top) {
						offsetY = event.getY() - start.y;
					}

					// Restarts from the matrix saved at touch down so translations don't build up
					// across move events.
					matrix.set(savedMatrix);
					matrix.postTranslate(offsetX,
							offsetY);
				}
				else if (mode == ZOOM) {
					float newDist = spacing(event);
					Log.d(TAG, "newDist=" + newDist);
					if (newDist > 10f) {
						matrix.set(savedMatrix);
						// The scale is relative to the finger spacing when the pinch began. For
						// example, going from 100 px to 150 px apart gives scale 1.5 around the
						// midpoint.
						float scale = newDist / oldDist;
						Log.d(TAG, "scale=" + scale );
						matrix.postScale(scale, scale, mid.x, mid.y);
					}
				}
				break;
			}

			view.setImageMatrix(matrix);

			return true; // indicate event was handled
		}
		private void dumpEvent(MotionEvent event) {
		   String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
		      "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
		   StringBuilder sb = new StringBuilder();
		   int action = event.getAction();
		   int actionCode = action & MotionEvent.ACTION_MASK;
		   sb.append("event ACTION_" ).append(names[actionCode]);
		   if (actionCode == MotionEvent.ACTION_POINTER_DOWN
		         || actionCode == MotionEvent.ACTION_POINTER_UP) {
		      sb.append("(pid " ).append(
		      action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
		      sb.append(")" );
		   }
		   sb.append("[" );
		   for (int i = 0; i < event.getPointerCount(); i++) {
		      sb.append("#" ).append(i);
		      sb.append("(pid " ).append(event.getPointerId(i));
		      sb.append(")=" ).append((int) event.getX(i));
		      sb.append("," ).append((int) event.getY(i));
		      if (i + 1 < event.getPointerCount())
		         sb.append(";" );
		      }
		   sb.append("]" );
		   Log.d(TAG, sb.toString());
		}
		/**
		 * Returns 0 unless exactly two pointers are down, and 0 always falls below the 10 px
		 * threshold.
		 */
		private float spacing(MotionEvent event) {
			float x = 0;
			float y = 0;
			if (event.getPointerCount() == 2) {
				x = event.getX(0) - event.getX(1);
				y = event.getY(0) - event.getY(1);
				
				return FloatMath.sqrt(x * x + y * y);
			}
			else {
				return 0;
			}
		}

		/**
		 * Reads pointers 0 and 1, so the event must carry at least two pointers.
		 */
		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}
	}



	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Re-applies the saved index with animation once the window has focus, after the posted
		// addView calls have run.
		m_pager.setCurrentScreen(m_index, true);
		
	}
}
