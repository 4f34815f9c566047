// Stand-in for the Play Billing library's BillingClient. The store behind it can't be had here and
// billing services are not rebuilt: this keeps the store's listing and purchase records for the
// running application and answers unpaid. It connects at once; every callback arrives later on the
// main thread. Only listProduct (the store's listing, for tests and tries) adds to the catalogue,
// and only a test's own completePurchase records a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /** The application whose store the fields below hold; another one starts with an empty store. */
    private static Context sStoreOwner = null;
    private static final Map<String, SkuDetails> sCatalogue = new LinkedHashMap<>();
    private static final List<Purchase> sPurchases = new ArrayList<>();
    private static final List<BillingClient> sConnected = new ArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;
    private boolean mReady = false;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        openStore(context);
        mListener = listener;
    }

    private static void openStore(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != sStoreOwner) {
            sStoreOwner = appContext;
            sCatalogue.clear();
            sPurchases.clear();
            sConnected.clear();
        }
    }

    /** The store's listing, for tests and tries: offers a product of the given type at the given price. */
    public static synchronized void listProduct(Context context, String sku, String skuType, String price) {
        openStore(context);
        sCatalogue.put(sku, new SkuDetails(sku, skuType, price));
    }

    /**
     * For tests only: the user buys a listed product. The store records the purchase in the given
     * Purchase.PurchaseState, unacknowledged, and reports it with OK to each connected client.
     */
    public static synchronized Purchase completePurchase(Context context, String sku, int purchaseState) {
        openStore(context);
        SkuDetails skuDetails = sCatalogue.get(sku);
        if (skuDetails == null) {
            throw new IllegalArgumentException(sku + " is not listed in the store");
        }
        // The library's tokens are opaque strings; here they count records, so the third purchase
        // gets token-3.
        Purchase purchase = new Purchase(sku, skuDetails.getType(), purchaseState, "token-" + (sPurchases.size() + 1));
        sPurchases.add(purchase);
        for (BillingClient client : sConnected) {
            client.answer(() -> client.mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        }
        return purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike the library's build(), which throws IllegalArgumentException without a listener
         * or without enablePendingPurchases(), this one accepts both omissions.
         */
        public BillingClient build() {
            return new BillingClient(mContext, mListener);
        }
    }

    private void answer(Runnable callback) {
        mMainHandler.post(callback);
    }

    public void startConnection(BillingClientStateListener listener) {
        synchronized (BillingClient.class) {
            // Ready turns true here at once, before onBillingSetupFinished runs, and
            // onBillingServiceDisconnected is never called; the library's connection is set up
            // later and can drop.
            mReady = true;
            sConnected.add(this);
        }
        answer(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        synchronized (BillingClient.class) {
            mReady = false;
            sConnected.remove(this);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Neither query nor acknowledgePurchase checks mReady, so after endConnection they still
     * answer; the library answers SERVICE_DISCONNECTED when not ready.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.skus) {
                SkuDetails skuDetails = sCatalogue.get(sku);
                if (skuDetails != null && skuDetails.getType().equals(params.skuType)) {
                    found.add(skuDetails);
                }
            }
        }
        answer(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : sPurchases) {
                if (purchase.mSkuType.equals(skuType)) {
                    found.add(purchase);
                }
            }
        }
        answer(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /** Unpaid: the flow starts and the user leaves it without buying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity and params go unused and no purchase screen opens.
        answer(() -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Purchase purchase : sPurchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.mAcknowledged = true;
                    responseCode = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(responseCode);
        answer(() -> listener.onAcknowledgePurchaseResponse(result));
    }
}
