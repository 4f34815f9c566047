// Stand-in for the Play Billing library's SkuDetailsParams: which products of which type a
// details query asks for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    List<String> skus = new ArrayList<>();
    String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams mParams = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            mParams.skus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String skuType) {
            mParams.skuType = skuType;
            return this;
        }

        public SkuDetailsParams build() {
            return mParams;
        }
    }
}
