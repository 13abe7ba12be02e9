package com.privofen.billCenter;

import org.json.JSONObject;

/**
 * Holds one Google Play purchase: sku, parsed purchase data and signature.
 */
class GooglePlayItem {
	String sku;
	JSONObject purchaseData;
	String signature;

	public GooglePlayItem(String sku, JSONObject purchaseData, String signature) {
		this.sku = sku;
		this.purchaseData = purchaseData;
		this.signature = signature;
	}
}
