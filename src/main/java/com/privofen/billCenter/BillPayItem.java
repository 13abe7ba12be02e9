package com.privofen.billCenter;

import org.json.JSONArray;

/**
 * Plain data for one product shown in the bill center.
 */
public class BillPayItem {
	public String name; //商品标题
	public String cid;	//商品编号
	public String cnm; //商品名子
	public String mode; //模式
	public JSONArray payType;  //付款方式
	public String remark = ""; //备注
	public String def_pay; //默认付款方式
}
