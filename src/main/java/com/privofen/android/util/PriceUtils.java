/*
 * Price helpers: map a currency code to a symbol, read the amount and currency of a Play Billing
 * ProductDetails, and shorten large counts with K, M or B suffixes. getPriceAmount and
 * getCurrencyCode share one path: subscription products use the first pricing phase of the first
 * offer, and other products use the one-time offer. Missing data gives 0.0 or "".
 */
package com.privofen.android.util;

import com.android.billingclient.api.ProductDetails;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PriceUtils {
    public static String currencySymbol(String symbol) {
        // The map is rebuilt on every call; any code not listed, including null, falls back to
        // "$".
        Map map = new HashMap<String, String>();
        map.put("JPY", "¥");
        map.put("KRW", "₩");
        map.put("NTD", "$");
        map.put("HKD", "$");
        map.put("MOP", "$");
        map.put("VND", "₫");
        map.put("THB", "฿");
        map.put("IDR", "Rp");
        map.put("MYR", "$");
        map.put("SGD", "S$");
        map.put("INR", "₹");
        map.put("USD", "$");
        map.put("MXN", "$");
        map.put("COP", "$");
        map.put("BRL", "$");
        map.put("ARS", "$");

        String value = (String)map.get(symbol);
        if (value!=null) {
            return value;
        }
        return "$";
    }

    public static double getPriceAmount(ProductDetails productDetails) {
        // The type check ignores case; any product type other than "subs" is treated as a one-time
        // purchase.
        if (StringUtils.equalsIgnoreCaseSafe(productDetails.getProductType(), "subs")) {
            List<ProductDetails.SubscriptionOfferDetails> offerDetailsList =
                productDetails.getSubscriptionOfferDetails();
            if ((offerDetailsList == null) || offerDetailsList.isEmpty()) {
                return 0.0;
            }

            List<ProductDetails.PricingPhase> pricingPhases =
                offerDetailsList.get(0).getPricingPhases().getPricingPhaseList();
            if (pricingPhases.isEmpty()) {
                return 0.0;
            }

            // Billing prices are in micros, so 1,990,000 becomes 1.99.
            return pricingPhases.get(0).getPriceAmountMicros() / 1e6;
        } else {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails =
                productDetails.getOneTimePurchaseOfferDetails();
            if (offerDetails == null) {
                return 0.0;
            }

            return offerDetails.getPriceAmountMicros() / 1e6;
        }
    }

    public static String getCurrencyCode(ProductDetails productDetails) {
        if (StringUtils.equalsIgnoreCaseSafe(productDetails.getProductType(), "subs")) {
            List<ProductDetails.SubscriptionOfferDetails> offerDetailsList =
                productDetails.getSubscriptionOfferDetails();
            if ((offerDetailsList == null) || offerDetailsList.isEmpty()) {
                return "";
            }

            List<ProductDetails.PricingPhase> pricingPhases =
                offerDetailsList.get(0).getPricingPhases().getPricingPhaseList();
            if (pricingPhases.isEmpty()) {
                return "";
            }

            return pricingPhases.get(0).getPriceCurrencyCode();
        } else {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails =
                productDetails.getOneTimePurchaseOfferDetails();
            if (offerDetails == null) {
                return "";
            }

            return offerDetails.getPriceCurrencyCode();
        }
    }

    /**
     * Counts above 999 are divided and suffixed, with one fraction digit above 10 units and two
     * otherwise, using the default locale's separators. Example: 1,234,567 gives m = 1.234567,
     * which shows as "1.23M"; 25,400,000 gives "25.4M"; 1,500 gives "1.5K". Counts of 999 or less,
     * and negatives, are returned as plain numbers.
     */
    public static String formatCompactCount(long count) {
        NumberFormat formatter = NumberFormat.getInstance();
        if (count > 999999999) {
            float b = (float) count / 1000000000;
            if (b > 10) {
                formatter.setMaximumFractionDigits(1);
                return formatter.format(b) + "B";
            } else {
                formatter.setMaximumFractionDigits(2);
                return formatter.format(b) + "B";
            }
        } else if (count > 999999) {
            float m = (float) count / 1000000;
            if (m > 10) {
                formatter.setMaximumFractionDigits(1);
                return formatter.format(m) + "M";
            } else {
                formatter.setMaximumFractionDigits(2);
                return formatter.format(m) + "M";
            }
        } else if (count > 999) {
            float k = (float) count / 1000;
            formatter.setMaximumFractionDigits(2);
            return formatter.format(k) + "K";
        }
        return String.valueOf(count);
    }
}
