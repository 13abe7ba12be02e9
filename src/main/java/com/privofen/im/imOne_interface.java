package com.privofen.im;

/** What a legacy 1:1 chat screen hears from IMOne_controller. */
public interface imOne_interface {
	/** A message was added to the list (also right before it is sent), or a photo that failed to upload was taken out. */
	void sendSuccess();

	/** The newest messages were loaded into the list. */
	void loadingFinish();

	/** count older messages were put at the top of the list. */
	void loadingNxtUri(int count);
}
