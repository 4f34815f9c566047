// Stand-in for the Play Billing library's PurchasesUpdatedListener: where a purchase flow's outcome goes.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
