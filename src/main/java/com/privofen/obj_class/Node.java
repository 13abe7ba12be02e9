package com.privofen.obj_class;

import java.io.Serializable;

/**
 * Ordering is by ts alone, so nodes with equal timestamps compare as equal.
 */
public class Node implements Comparable<Node>, Serializable {
	Node prev = null;
	Node next = null;

	public long ts;

	public Node(long ts) {
		this.ts = ts;
	}

	@Override
	public int compareTo(Node another) {
		// Explicit comparison avoids the overflow that subtracting two longs could cause.
		if (this.ts < another.ts) {
			return -1;
		} else if (this.ts > another.ts) {
			return 1;
		} else {
			return 0;
		}
	}
}
