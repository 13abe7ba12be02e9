/*
 * Holds one reply string together with its request time, both serializable.
 */
package com.privofen.moudle;

import java.io.Serializable;

public class RequestData implements Serializable{
	private static final long serialVersionUID = 5612105227544201861L;
	public String returnData = null;
	public long requestTime = 0;
}
