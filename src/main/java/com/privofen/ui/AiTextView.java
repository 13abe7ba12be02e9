package com.privofen.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privofen.function.RareFunction;

/**
 * A TextView that copies its own text to the clipboard on long press and toasts whether the copy
 * worked; returning false leaves the long click unconsumed.
 */
public class AiTextView extends TextView
{
	public AiTextView(final Context context)
	{
		super(context);
		// 這個 TextView 被長按住的時候，要自動放在剪貼簿裡面
		this.setOnLongClickListener(new OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				if(RareFunction.CopyToClipBoard((TextView)v))
					RareFunction.ToastMsg(context,"Copy Ok!!");
				else
					RareFunction.ToastMsg(context,"Copy Fail!!");
				return false;
			}
		});
	}
}
