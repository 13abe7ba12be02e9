/*
 * Builds styled text from a statement through PicText; format() and build() both return the same
 * getText() result, so either name works.
 */
package com.privofen.moudle;

import android.content.Context;
import android.text.Spanned;

/**
 * The newer screens' name for PicText: turns a statement with bracketed and slash codes into
 * styled text.
 */
public class StatementFormatter extends PicText {

	public StatementFormatter(Context context, String str) {
		super(context, str);
	}

	public Spanned format() {
		return getText();
	}

	public Spanned build() {
		return getText();
	}
}
