package com.privofen.billCenter;

/**
 * Tag and event names for payment tracking.
 */
public class BillTAG {
	/****************************Tag名稱**************************/
	public final static String NerverUse = "無任何操作";
	
	public final static String OtherPay = "付款其他";

	public final static String CancelPay = "付款取消";

	public final static String CompletePay = "付款成功";
	
	public final static String FailurePay = "付款失敗";
	
	public static String PageName = "(新)金流頁";

	public final static String eventName = "金流";

	/**
	 * Shared mutable fields; any screen can change them.
	 */
	public static long startTime = 0;
}
