// Stand-in for the In-app Billing v3 service interface (com.android.vending.billing, an .aidl that the
// app once carried): not the real service. There is no store here, so every call answers "billing
// unavailable" (response code 3): nothing can be bought, consumed or found as owned.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub {
        /** BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE */
        static final int BILLING_UNAVAILABLE = 3;

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) return null;
            // Unlike the AIDL-generated Stub, which wraps the binder in a proxy that forwards each
            // call to the remote service, this stub never calls the binder and only hands it back
            // from asBinder.
            return new Unavailable(obj);
        }
    }

    /** The only answer the stand-in gives: no billing on this device. */
    final class Unavailable implements IInAppBillingService {
        private final IBinder binder;

        Unavailable(IBinder binder) {
            this.binder = binder;
        }

        private static Bundle unavailable() {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", Stub.BILLING_UNAVAILABLE);
            return bundle;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return Stub.BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            return unavailable();
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            return unavailable();
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            return unavailable();
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return Stub.BILLING_UNAVAILABLE;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
