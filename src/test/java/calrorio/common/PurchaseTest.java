/*
 * Tests purchases from request to delivery: the priced purchase intent, payment results by request
 * code, the owned-purchases query, IAP error handling, the signature check and the delivery
 * record. CipherUtil has no public key here, so doCheck refuses every purchase. The signature test
 * signs with a key pair it makes itself.
 */
package calrorio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Base64;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

public class PurchaseTest extends SdkTestBase {
    /**
     * Token "token-1", product "p1" and payload "payload". It is only ever paired with the
     * signature "forged", so it fails every check.
     */
    private static final String PAID = "{\"purchaseState\":0,\"purchaseToken\":\"token-1\","
            + "\"productId\":\"p1\",\"developerPayload\":\"payload\"}";

    @Test
    public void purchaseAsksForThePriceAndStopsAtTheSignatureCheck() throws Exception {
        signIn();
        // The request carries the name, amount and payload as given, plus CNY, CN and a generated
        // 22-character product id.
        sdk.startBuy("payload", "name", "6.00");
        JSONObject asked = new JSONObject(IapClient.lastPaymentData);
        assertEquals("name", asked.getString("productName"));
        assertEquals("6.00", asked.getString("amount"));
        assertEquals("CNY", asked.getString("currency"));
        assertEquals("CN", asked.getString("country"));
        assertEquals("payload", asked.getString("developerPayload"));
        assertEquals(22, asked.getString("productId").length());
        // The intent is refused at the signature check, so no payment page is started.
        assertEquals(1, logged("test", "createPurchaseIntentWithPrice验证失败"));
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void paymentResultsDeliverOnlyVerifiedPurchasesAndLoginRetries() {
        signIn();
        sdk.startBuy("payload", "name", "6.00");
        String asked = IapClient.lastPaymentData;
        long queries = logged("test", "obtainOwnedPurchases, success");

        sdk.setResult(4001, Activity.RESULT_OK, null);
        sdk.setResult(4001, Activity.RESULT_OK, new Intent());
        // Neither null data nor an empty intent starts an owned-purchase query, because the count
        // of success logs is unchanged.
        assertEquals(queries, logged("test", "obtainOwnedPurchases, success"));
        // Return code 0 with purchase data and a forged signature: delivery logs a failed check
        // instead of granting.
        sdk.setResult(4001, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0)
                .putExtra("inAppPurchaseData", PAID).putExtra("inAppDataSignature", "forged"));
        // The owned-purchases query will now list this forged purchase.
        IapClient.ownedPurchaseData.add(PAID);
        IapClient.ownedSignatures.add("forged");
        sdk.setResult(4001, Activity.RESULT_OK, new Intent().putExtra("returnCode", 60051));
        // Return code 60051 makes the plug-in query once. The forged entry fails again, which
        // gives the second 验证失败.
        assertEquals(queries + 1, logged("test", "obtainOwnedPurchases, success"));
        assertEquals(2, logged("test", "delivery: 验证失败"));
        // Neither the callback nor the delivery record saw token-1.
        assertTrue(paid.isEmpty());
        assertFalse(DeliveryUtils.isDelivered(activity, "token-1"));

        // Cleared so a retry can be seen. A login result without a return code sends nothing; one
        // with code 0 resends the first startBuy's payment data.
        IapClient.lastPaymentData = null;
        sdk.setResult(myHuaweiSdk.REQ_CODE_LOGIN, Activity.RESULT_OK, new Intent());
        assertNull(IapClient.lastPaymentData);
        sdk.setResult(myHuaweiSdk.REQ_CODE_LOGIN, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0));
        assertEquals(asked, IapClient.lastPaymentData);
    }

    @Test
    public void iapFailuresStartThePageThatResolvesThem() {
        PendingIntent page = PendingIntent.getActivity(activity, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        IapClient.envError = new IapApiException(new Status(60050, page));
        signIn();
        // An environment check failing with 60050 starts its page with REQ_CODE_LOGIN.
        assertEquals(myHuaweiSdk.REQ_CODE_LOGIN, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        // Any other IAP code that has a resolution starts it with REQ_CODE_BUYWITHPRICE_CONTINUE
        // and is returned as it is. A non-IAP exception gives -1.
        assertEquals(60001, ExceptionHandle.handle(activity, new IapApiException(new Status(60001, page))));
        assertEquals(myHuaweiSdk.REQ_CODE_BUYWITHPRICE_CONTINUE, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals(-1, ExceptionHandle.handle(activity, new IllegalStateException("not IAP")));
    }

    @Test
    public void signatureCheckAcceptsOnlyTheKeysOwnSignature() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(pair.getPrivate());
        signer.update(PAID.getBytes(StandardCharsets.UTF_8));
        // Base64 DEFAULT on both sides matches the decoding that doCheck does.
        String sign = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);

        assertTrue(CipherUtil.doCheck(PAID, sign, key));
        // Changing one token in the signed text breaks the signature. An empty key is refused
        // before any cryptography runs.
        assertFalse(CipherUtil.doCheck(PAID.replace("token-1", "token-2"), sign, key));
        assertFalse(CipherUtil.doCheck(PAID, sign, ""));
    }

    @Test
    public void deliveryIsRecordedOncePerToken() {
        assertFalse(DeliveryUtils.isDelivered(activity, "token-1"));
        assertTrue(DeliveryUtils.deliverProduct(activity, "p1", "token-1"));
        // The record is read back through the application context, so it lives in the app's
        // SharedPreferences and not in the activity.
        assertTrue(DeliveryUtils.isDelivered(RuntimeEnvironment.getApplication(), "token-1"));
    }
}
