/*
 * Receives the owned purchases that the IAP query returned, or its failure.
 */
package calrorio.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface QueryPurchasesCallback {
    void onSuccess(OwnedPurchasesResult result);

    void onFail(Exception e);
}
