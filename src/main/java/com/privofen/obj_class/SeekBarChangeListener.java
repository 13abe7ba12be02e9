package com.privofen.obj_class;

/**
 * Callback for a seek bar with several thumbs; thumbIndex tells which thumb moved.
 */
public interface SeekBarChangeListener {
	public void SeekBarValueChanged(int thumbIndex, int newValue);
}
