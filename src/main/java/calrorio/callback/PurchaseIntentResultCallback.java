/*
 * Receives the purchase intent that a priced purchase request produced, or its failure.
 */
package calrorio.callback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

public interface PurchaseIntentResultCallback {
    void onSuccess(PurchaseIntentResult result);

    void onFail(Exception e);
}
