// Stand-in for HUAWEI's in-app purchase client. It answers unpaid: only a test's own call sets a paid answer.
package com.huawei.hms.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

public class IapClient {
    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }

    /** Set by a test to make isEnvReady fail. */
    public static IapApiException envError;
    /** Paid, unconsumed purchases and their signatures, as a test set them; empty by default. */
    public static final List<String> ownedPurchaseData = new ArrayList<>();
    public static final List<String> ownedSignatures = new ArrayList<>();
    /** The payment data of the last purchase asked for, and the tokens consumed. */
    public static String lastPaymentData;
    public static final List<String> consumedTokens = new ArrayList<>();

    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return envError == null ? Task.success(new IsEnvReadyResult()) : Task.failure(envError);
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq request) {
        lastPaymentData = request.toJson();
        PendingIntent paymentPage = PendingIntent.getActivity(activity, 0,
                new Intent("com.huawei.hms.iap.PAY"), PendingIntent.FLAG_IMMUTABLE);
        // No store key here, so the payment data carries no signature.
        return Task.success(new PurchaseIntentResult(new Status(0, paymentPage), lastPaymentData, ""));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request) {
        return Task.success(new OwnedPurchasesResult(ownedPurchaseData, ownedSignatures));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq request) {
        consumedTokens.add(request.getPurchaseToken());
        return Task.success(new ConsumeOwnedPurchaseResult());
    }

    /** Reads the payment page's result; without a return code it was cancelled (60000). */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", 60000),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }
}
