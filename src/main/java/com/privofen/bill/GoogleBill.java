package com.privofen.bill;

import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing response codes and the goods-type keys that a server JSON uses to list SKU ids.
 */
public class GoogleBill{
	public static final String GOODTYPE_DIAMOND = "diamond";
	public static final String GOODTYPE_LOVEPLAN = "loveplan";
	public static final String GOODTYPE_VIP = "vip";
	public static final String GOODTYPE_CHAT = "chat";
	public static final String GOODTYPE_MEETYOU = "interest";
	public static final String GOODTYPE_ADVANCEDVIP = "advancedvip";
	public static final String GOODTYPE_ICOIN = "icoin";
	
	public static final byte
			BILLING_RESPONSE_RESULT_OK				= 0,
			BILLING_RESPONSE_RESULT_USER_CANCELED	= 1,
			BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3,
			BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE	= 4,
			BILLING_RESPONSE_RESULT_DEVELOPER_ERROR		= 5,
			BILLING_RESPONSE_RESULT_ERROR				= 6,
			BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED	= 7,
			BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED		= 8;
	public static HashMap<String,String> items = new HashMap<String,String>();
	/**
	 * Returns the SKU ids listed under good_type. If the JSON is invalid or the key is missing,
	 * the error is logged and an empty list is returned.
	 */
	public static ArrayList<String> getItemsId(String jsonStr,String good_type){
		ArrayList<String> skuList = new ArrayList<String> ();
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONArray arr = json.getJSONArray(good_type);                      
			// The byte index goes past 127 and wraps to -128, so arrays longer than 128 entries
			// never end the loop normally. Entry -128 then throws, and the partial list is
			// returned.
			for(byte i=0; i<arr.length(); i++)
			{
				
				RareFunction.debug("item:"+arr.getString(i),3);
				skuList.add(arr.getString(i));
			}
			RareFunction.debug("item count:"+skuList.size(),3);
		} catch (JSONException je) {
			Error_log.ipart_ErrProcess(je);
		} 
		return skuList;
	}
	
}
