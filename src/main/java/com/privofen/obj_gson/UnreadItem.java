package com.privofen.obj_gson;

@SuppressWarnings("serial")
public class UnreadItem {
	public int n;
	public int t;
	
	public UnreadItem() {
	}
	
	public UnreadItem(int n, int t) {
		this.n = n;
		this.t = t;
	}

	public void clear() {
		this.n = 0;
		this.t = 0;
	}

	/**
	 * Takes rhs only when its t is strictly newer; an equal or older t, or a null rhs, leaves this
	 * item unchanged and returns false, even if rhs.n is larger.
	 */
	public boolean updateUnread(UnreadItem rhs) {
		if (rhs != null) {
			if (rhs.t > t) {
				n = rhs.n;
				t = rhs.t;
				return true;
			} else if (rhs.n > n) {
			}
		}
		return false;
	}
}
