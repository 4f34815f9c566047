// Stand-in for the Play Billing library's Purchase: one purchase that the store
// stand-in in BillingClient recorded.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String mSku;
    final String mSkuType;
    private final int mPurchaseState;
    private final String mPurchaseToken;
    /**
     * Flipped in place by acknowledgePurchase, so held objects change; the library's Purchase
     * never changes after creation.
     */
    boolean mAcknowledged = false;

    Purchase(String sku, String skuType, int purchaseState, String purchaseToken) {
        mSku = sku;
        mSkuType = skuType;
        mPurchaseState = purchaseState;
        mPurchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(mSku));
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }
}
