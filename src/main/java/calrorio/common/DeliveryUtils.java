package calrorio.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 发货记录: the purchase tokens already delivered, kept in the app's SharedPreferences so that each
 * purchase is granted once, across restarts.
 */
public class DeliveryUtils {
    private static final String PREFERENCES_NAME = "delivered_purchases";

    /**
     * The token is the key, so each token counts as delivered once, whatever its product.
     */
    public static boolean isDelivered(Context context, String purchaseToken) {
        return preferences(context).contains(purchaseToken);
    }

    /** Records the token with its product id, and answers whether the record was saved. */
    public static boolean deliverProduct(Context context, String productId, String purchaseToken) {
        // commit writes synchronously and answers whether the write reached storage. A repeated
        // token overwrites its product id.
        return preferences(context).edit().putString(purchaseToken, productId).commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
