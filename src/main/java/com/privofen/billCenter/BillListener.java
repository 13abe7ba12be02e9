package com.privofen.billCenter;

import java.util.ArrayList;

/**
 * Callbacks for payment results and for loading the bill pages.
 */
public interface BillListener{
	public void completePay(String oid, String channel);
	public void otherPay(String oid, String channel);
	public void finishLoading(ArrayList<apiObj> dataList);
	public void failurePay(String oid, String channel, int code, String msg);
	public void cancelPay();
	public void noNetWork();
}
