/*
 * Holds the ImageView and TextView of one row.
 */
package com.privofen.im;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView ib;
	TextView tv;
}
