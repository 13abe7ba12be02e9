/*
 * Lets a test act as the Play Store. purchase builds a Purchase from its JSON text. pays reads
 * PurchaseBillingHelper's static billingClient by reflection, finds the PurchasesUpdatedListener
 * inside it and calls that listener with an OK result and the purchase. If the field is still
 * null, find returns null and the call fails, so the tests open a purchase screen before calling
 * pays.
 */
package com.privofen.android.activity.purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import billing.PurchaseBillingHelper;

/**
 * The Play Store's answer to a purchase, played by a test: no store runs under tests, so only a test's own call
 * reports a purchase paid. It hands the purchase to the listener that PurchaseBillingHelper gave its BillingClient,
 * as the store does; the stand-in server verifies it only against an order the test registered there.
 */
public final class PlayStore {

    private PlayStore() {
    }

    /** A paid purchase as the store reports it (Purchase's JSON form), for the member's account. */
    public static Purchase purchase(String memberNo, String productId, String token, boolean autoRenewing) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.0001\",\"packageName\":\"com.privofen.android\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"obfuscatedAccountId\":\""
                + memberNo + "\",\"quantity\":1,\"autoRenewing\":" + autoRenewing + ",\"acknowledged\":false}", "signature");
    }

    /** The store reports the purchase paid to the app's BillingClient listener. */
    public static void pays(Purchase purchase) throws Exception {
        // The field is static, so get(null) reads it without a helper instance.
        Field client = PurchaseBillingHelper.class.getDeclaredField("billingClient");
        client.setAccessible(true);
        // The identity-based set records visited objects by reference, so cycles in the client's
        // object graph end the search instead of recursing without end.
        PurchasesUpdatedListener listener = find(client.get(null), Collections.newSetFromMap(new IdentityHashMap<>()));
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
    }

    /** The listener held inside the library's client (its fields are the library's own, unnamed). */
    private static PurchasesUpdatedListener find(Object o, Set<Object> seen) throws IllegalAccessException {
        // Null, or an object already visited, yields null, so the caller moves on to its next
        // field.
        if (o == null || !seen.add(o)) return null;
        // Walks up the superclasses only while they belong to the billing library, so fields
        // inherited from other classes are never read.
        for (Class<?> c = o.getClass(); c != null && c.getName().startsWith("com.android.billingclient"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Static and primitive fields can't hold the listener instance, so they are
                // skipped.
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                f.setAccessible(true);
                Object v = f.get(o);
                if (v instanceof PurchasesUpdatedListener) return (PurchasesUpdatedListener) v;
                // A value that isn't the listener is searched in turn only if it is a
                // billing-library object; other objects are never entered.
                PurchasesUpdatedListener found = v != null && v.getClass().getName().startsWith("com.android.billingclient") ? find(v, seen) : null;
                if (found != null) return found;
            }
        }
        return null;
    }
}
