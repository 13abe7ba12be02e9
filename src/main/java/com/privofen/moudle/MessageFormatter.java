/*
 * Wraps PicText with a format method that returns PicText's getText result; the constructor passes
 * the context and raw text straight through.
 */
package com.privofen.moudle;

import android.content.Context;
import android.text.Spanned;

/**
 * Formats a chat message's text like PicText: bracketed and slash codes become text and
 * emoticons.
 */
public class MessageFormatter extends PicText {

	public MessageFormatter(Context context, String str) {
		super(context, str);
	}

	public Spanned format() {
		return getText();
	}
}
