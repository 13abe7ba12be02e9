package com.privofen.ui;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that remembers the selected page in nowpos so callers can read it without asking the
 * pager.
 */
public class MyViewPagerV2 extends ViewPager
{
	private int nowpos = 0;
	
	public MyViewPagerV2(final Context context)
	{
		super(context);
		this.setOnPageChangeListener(new SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int position)
			{
				nowpos = position;
			}
		});
	}

	public MyViewPagerV2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setOnPageChangeListener(new SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int position)
			{
				nowpos = position;
			}
		});
	}
	
	/**
	 * This constructor drops defStyle and registers no page listener, so nowpos here changes only
	 * through setCurrentScreenNum.
	 */
	public MyViewPagerV2(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
	}
	
	public void setCurrentScreenNum(int pos)
	{
		this.setCurrentItem(pos, true);
		// Set right away as well, so getCurrentScreenNum reports the target page while the smooth
		// scroll is still running.
		nowpos = pos;
	}
	
	public int getCurrentScreenNum()
	{
		return nowpos;
	}
}
