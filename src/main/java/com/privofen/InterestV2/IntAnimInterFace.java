package com.privofen.InterestV2;

import android.view.View;

/**
 * Callbacks fired when the deal-in and fly-away card animations finish.
 */
public interface IntAnimInterFace {
	public void animatorFirst(View view);
	public void animatorGoCard(View view);
}
