package calrorio.common;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 验签: checks that payment and purchase data were signed by the store.
 */
public class CipherUtil {
    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * The app's IAP public key (Base64, X.509), copied from the store's console where in-app
     * purchases are set up. It is not shipped: until it is put here, every payment fails the check.
     */
    private static final String PUBLIC_KEY = "";

    /**
     * Answers whether sign, in Base64, is a SHA256WithRSA signature of content's UTF-8 bytes under
     * publicKey, an X.509 key in Base64. Any empty argument answers false. A malformed key or
     * signature, or any other failure, also answers false, and nothing is thrown.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign) || TextUtils.isEmpty(publicKey)) {
            Log.e("test", "doCheck: data, signature or public key is empty");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e("test", "doCheck: " + e.getMessage());
            return false;
        }
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }
}
