/*
 * Builds and sends four IAP requests through the IapClient given on each call: the environment
 * check, a priced purchase intent, the owned-purchases query and consumption. Each task's success
 * or failure goes to the matching callback method, except consumption, which only logs its
 * outcome. A separate helper starts the page that a failed status offers. The class keeps no
 * state, so the caller owns the client and the order of the calls.
 */
package calrorio.common;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.support.api.client.Status;

import calrorio.callback.IsEnvReadyCallback;
import calrorio.callback.PurchaseIntentResultCallback;
import calrorio.callback.QueryPurchasesCallback;

/**
 * The IAP requests that myHuaweiSdk makes; each hands the SDK's answer or failure to its callback.
 */
public class IapRequestHelper {

    public static void isEnvReady(IapClient mClient, final IsEnvReadyCallback callback) {
        // The success result carries nothing the callback needs, so only the fact of success is
        // passed on.
        mClient.isEnvReady()
                .addOnSuccessListener(result -> callback.onSuccess())
                .addOnFailureListener(callback::onFail);
    }

    /**
     * 按价格购买: a consumable priced by the item, not by the store's product list.
     */
    public static void createPurchaseIntentWithPrice(IapClient mClient, ProductItem productItem,
                                                     final PurchaseIntentResultCallback callback) {
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        // Every priced purchase is sent as a consumable, whatever the item.
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setProductId(productItem.getProductId());
        req.setProductName(productItem.getProductName());
        // The amount is passed on as the text the game gave, for example "6.00", without parsing.
        req.setAmount(productItem.getPrice());
        req.setCurrency(productItem.getCurrency());
        req.setCountry(productItem.getCountry());
        // The payload comes back inside the purchase data, so the game can match a delivered
        // purchase to its own request.
        req.setDeveloperPayload(productItem.getDeveloperPayload());
        mClient.createPurchaseIntentWithPrice(req)
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onFail);
    }

    /**
     * 拉起状态中的页面（支付、登录等），结果经 setResult 以 reqCode 返回
     */
    public static void startResolutionForResult(Activity activity, Status status, int reqCode) {
        // ExceptionHandle calls this for ACCOUNT_NOT_LOGIN without checking for a resolution
        // itself, so this guard is what covers a status that has no page.
        if (status == null || status.getResolution() == null) {
            Log.e("test", "startResolutionForResult: no resolution");
            return;
        }
        try {
            status.startResolutionForResult(activity, reqCode);
        } catch (IntentSender.SendIntentException e) {
            Log.e("test", "startResolutionForResult: " + e.getMessage());
        }
    }

    public static void obtainOwnedPurchases(IapClient mClient, int priceType, final QueryPurchasesCallback callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // The caller chooses the price type, so one query returns purchases of that type only.
        req.setPriceType(priceType);
        mClient.obtainOwnedPurchases(req)
                .addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onFail);
    }

    public static void consumeOwnedPurchase(IapClient mClient, String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        // Only logged; nothing here retries a failed consume or reports it to a caller.
        mClient.consumeOwnedPurchase(req)
                .addOnSuccessListener(result -> Log.i("test", "consumeOwnedPurchase success"))
                .addOnFailureListener(e -> Log.e("test", "consumeOwnedPurchase fail, " + e.getMessage()));
    }
}
