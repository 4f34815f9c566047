// Stand-in for the Play Billing library's SkuDetails: a product that the store
// stand-in in BillingClient lists, with its price.
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;
    private final String mType;
    private final String mPrice;

    SkuDetails(String sku, String type, String price) {
        mSku = sku;
        mType = type;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    /**
     * Package-private here; public in the library.
     */
    String getType() {
        return mType;
    }

    public String getPrice() {
        return mPrice;
    }
}
