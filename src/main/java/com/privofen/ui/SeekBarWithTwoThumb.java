package com.privofen.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privofen.android.R;
import com.privofen.obj_class.SeekBarChangeListener;

/**
 * Range bar with two thumbs sharing one bitmap; thumb1X and thumb2X are left edges in pixels, from
 * 0 to viewWidth.
 */
public class SeekBarWithTwoThumb extends ImageView
{
	private String TAG = this.getClass().getSimpleName();
	private SeekBarChangeListener scl;

	private Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.bar_white_dot);

	private int thumb1X = 0;
	private int thumb2X = 0;
	private float set1X = -1;
	private float set2X = -1;
	private int thumbY;

	private int viewWidth;
	private int viewHeight;
	private int thumbHalfWidth;

	private Paint paint = new Paint();// 畫筆

	private int valueMax = 100;
	private int CalvalueMax = 100;
	private int thumb1Value;
	private int thumb2Value;
	public SeekBarWithTwoThumb(Context context)
	{
		super(context);
	}

	public SeekBarWithTwoThumb(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SeekBarWithTwoThumb(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Track length excludes one thumb width so the right thumb's left edge at viewWidth still
		// draws inside the view.
		viewWidth = this.getMeasuredWidth() - thumb.getWidth();
		viewHeight = this.getMeasuredHeight();
		// Layout runs only once a height exists; init places thumb2X in the middle only while it
		// is still 0, unless a default max is set.
		if(viewHeight > 0)
			this.init();
	}

	public void init()
	{
		// 使自己的高必定大於 thumb 本身的高
		if(thumb.getHeight() > this.getMeasuredHeight())
			this.getLayoutParams().height = thumb.getHeight();

		// 所有點所有線都畫在正中
		thumbY = viewHeight / 2 - thumb.getHeight() / 2;
		// 可以移動的總距離是 ViewWidth - thumbWidth，最後位置左上=最後位置+半個thumbwidth，所以來算個半個 thumbwidth
		thumbHalfWidth = thumb.getWidth() / 2;
		if(thumb2X == 0)
			thumb2X = viewWidth / 2;

		// 畫筆反鋸齒
		paint.setAntiAlias(true);
		// 讓畫出的圖更平滑和細膩
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeJoin(Paint.Join.ROUND);

		// 因為參數放入時viewWidth尚未初始化 所以先在init function裡計算
		if(set1X != -1)
		{
			if(set1X > 0)
				thumb1X = (int)(viewWidth * set1X);
			else
				thumb1X = 0;
		}
		if(set2X != -1)
		{
			// setDefaultMax stores 99999 for "at or above max", which lands here and pins the
			// thumb to viewWidth.
			if(set2X >= valueMax)
				thumb2X = viewWidth;
			else
				thumb2X = (int)(viewWidth * set2X);
		}
		invalidate();
	}

	public void setSeekBarChangeListener(SeekBarChangeListener scl)
	{
		this.scl = scl;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		paint.setStrokeWidth(10f);
		paint.setColor(Color.parseColor("#FFCCCCCC"));
		canvas.drawLine(thumbHalfWidth, viewHeight / 2, viewWidth, viewHeight / 2, paint);
		paint.setColor(Color.parseColor("#FF167EFC"));
		canvas.drawLine(thumb1X + thumbHalfWidth, viewHeight / 2, thumb2X + thumbHalfWidth, viewHeight / 2, paint);
		canvas.drawBitmap(thumb, thumb1X, thumbY, paint);
		canvas.drawBitmap(thumb, thumb2X, thumbY, paint);
	}

	private int selectedThumb;
	int lastX = 0;
	boolean isSelected = false;

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int X = (int)event.getX();
		int Y = (int)event.getY();

		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// 進行判定選取哪一個Thumb
				// 1.計算兩個Thumb的中心同時允許checkradius
				int centerX1 = thumbHalfWidth + thumb1X;
				int centerX2 = thumbHalfWidth + thumb2X;
				// Y center是整張圖的正中間
				int centerY = viewHeight / 2 + thumbHalfWidth;
				// 這裡主要是計算觸點到兩個Thumb中心的距離
				double radCircle1 = Math.sqrt((((centerX1 - X) * (centerX1 - X)) + ((centerY - Y) * (centerY - Y))));
				double radCircle2 = Math.sqrt((((centerX2 - X) * (centerX2 - X)) + ((centerY - Y) * (centerY - Y))));
				// radius*2是爲了讓thumb操作上好一點，並依觸點所在的半邊優先選取該側的thumb
				if(X < viewWidth / 2)
				{
					if(radCircle2 < thumbHalfWidth * 2 && isSelected == false)
					{
						selectedThumb = 2;
						isSelected = true;
					}
					if(radCircle1 < thumbHalfWidth * 2 && isSelected == false)
					{
						selectedThumb = 1;
						isSelected = true;
					}
				}
				else
				{
					if(radCircle1 < thumbHalfWidth * 2 && isSelected == false)
					{
						selectedThumb = 1;
						isSelected = true;
					}
					if(radCircle2 < thumbHalfWidth * 2 && isSelected == false)
					{
						selectedThumb = 2;
						isSelected = true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				selectedThumb = 0;
				lastX = 0;
				isSelected = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// lastx==0代表是剛下觸按 所以這裡不要移動比較好
				// 若不是觸發頭於這張image上，selectedThumb也不會是1 or 2，所以不會進入case
				if(lastX != 0)
				{
					if(selectedThumb == 1)
					{
						// Thumb 1 can never pass thumb 2 and never goes below 0, which keeps
						// thumb1X <= thumb2X.
						if(thumb1X + (X - lastX) <= thumb2X)
						{
							if(thumb1X + (X - lastX) < 0)
								thumb1X = 0;
							else
								thumb1X = thumb1X + (X - lastX);
						}
						else
							thumb1X = thumb2X;
					}
					else if(selectedThumb == 2)
					{
						if(thumb2X + (X - lastX) <= thumb1X)// 只移動到thumb1位置
						{
							thumb2X = thumb1X;
						}
						else if(thumb2X + (X - lastX) > viewWidth)// 不能超過最大值
						{
							thumb2X = viewWidth;
						}
						else
						{
							thumb2X += X - lastX;
						}
					}
				}
				lastX = X;
				break;
		}

		// These clamps use getWidth, which is wider than viewWidth by one thumb width.
		if(thumb1X < 0)
		{
			thumb1X = 0;
		}
		if(thumb2X < 0)
		{
			thumb2X = 0;
		}
		if(thumb1X > this.getWidth())
		{
			thumb1X = this.getWidth();
		}
		if(thumb2X > this.getWidth())
		{
			thumb2X = this.getWidth();
		}
		invalidate();
		// The listener is told on every touch event, including down and up, not only when a thumb
		// moves.
		if(scl != null)
		{
			calculateThumbValue();
			scl.SeekBarValueChanged(thumb1Value, thumb2Value);
		}
		return true;
	}

	public void setValueMax(int val)
	{
		valueMax = val;
		// Two is added so the value reaches valueMax before the thumb reaches the end; the result
		// is clamped back to valueMax. With valueMax 100, viewWidth 500 and thumb2X 495: 102 * 495
		// / 500 = 100.
		CalvalueMax = valueMax + 2;
	}

	private void calculateThumbValue()
	{
		// Integer math, multiplied first so small positions aren't truncated to 0; viewWidth must
		// be non-zero here.
		thumb1Value = CalvalueMax * thumb1X / viewWidth;
		thumb2Value = CalvalueMax * thumb2X / viewWidth;

		if(thumb1Value < 0)
			thumb1Value = 0;
		if(thumb2Value < 0)
			thumb2Value = 0;
		if(thumb1Value > valueMax)
			thumb1Value = valueMax;
		if(thumb2Value > valueMax)
			thumb2Value = valueMax;
	}

	public void setDefaultMin(int value)
	{
		// Values above valueMax leave set1X unchanged.
		if(value <= 0)
			set1X = 0;
		else if(value <= valueMax)
			set1X = ((float)value) / valueMax;
		invalidate();
	}

	public void setDefaultMax(int value)
	{
		// Negative values leave set2X unchanged.
		if(value >= valueMax)
			set2X = 99999;
		else if(value >= 0)
			set2X = ((float)value) / valueMax;
		invalidate();
	}
}
