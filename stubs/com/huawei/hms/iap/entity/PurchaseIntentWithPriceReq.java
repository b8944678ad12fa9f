// Stand-in for HUAWEI's PurchaseIntentWithPriceReq: the purchase asked for, kept as the payment data.
package com.huawei.hms.iap.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PurchaseIntentWithPriceReq {
    private final Map<String, Object> fields = new HashMap<>();

    public void setPriceType(int priceType) {
        fields.put("priceType", priceType);
    }

    public void setProductId(String productId) {
        fields.put("productId", productId);
    }

    public void setProductName(String productName) {
        fields.put("productName", productName);
    }

    public void setAmount(String amount) {
        fields.put("amount", amount);
    }

    public void setCurrency(String currency) {
        fields.put("currency", currency);
    }

    public void setCountry(String country) {
        fields.put("country", country);
    }

    public void setDeveloperPayload(String developerPayload) {
        fields.put("developerPayload", developerPayload);
    }

    public String toJson() {
        return new JSONObject(fields).toString();
    }
}
