/*
 * Sets up every test the same way. By reflection it clears the plug-in's singleton and its last
 * click time. It resets the HMS classes' static settings and records, builds a fresh Robolectric
 * activity, and hands it and a recording callback to the instance that getInstance returns.
 * Subclasses read paid and gifts to see what the game was told to grant. They use signIn,
 * adContainer and logged as shortcuts.
 */
package calrorio.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import calrorio.callback.mySdkCallback;

/** The game's start on a fresh activity, with the plug-in and the stand-ins reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final List<String> paid = new ArrayList<>();
    protected final List<String> gifts = new ArrayList<>();
    protected Activity activity;
    protected myHuaweiSdk sdk;

    @Before
    public void startGame() throws Exception {
        // Static fields keep their values from one test to the next within a JVM, so both are
        // reset before every test.
        resetStatic("instance", null);
        resetStatic("mLastClickTime", 0L);
        HuaweiIdAuthService.deviceAccount = null;
        HuaweiIdAuthService.signInError = null;
        JosAppsClient.initError = null;
        AppUpdateClient.availableUpdate = null;
        AppUpdateClient.noUpdateInfo = false;
        AppUpdateClient.shownUpdate = null;
        PlayersClientImpl.events.clear();
        PlayersClientImpl.extraInfo = null;
        BuoyClient.showing = false;
        IapClient.envError = null;
        IapClient.ownedPurchaseData.clear();
        IapClient.ownedSignatures.clear();
        IapClient.lastPaymentData = null;
        // The default native ad is creative type 3 with three images; tests change these before
        // loading.
        NativeAdLoader.creativeType = 3;
        NativeAdLoader.imageCount = 3;
        InterstitialAd.shown = 0;
        RewardAdLoader.loads = 0;

        // setup runs the activity through to resumed, so its content view exists before
        // setRootActivity adds the container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = myHuaweiSdk.getInstance();
        sdk.setRootActivity(activity);
        // Records each grant in call order, so tests can check both the values and the count.
        sdk.setCallBack(new mySdkCallback() {
            @Override
            public void onPaySuccess(String payload) {
                paid.add(payload);
            }

            @Override
            public void onVideoSuccess(String gift) {
                gifts.add(gift);
            }
        });
    }

    private static void resetStatic(String name, Object value) throws Exception {
        Field field = myHuaweiSdk.class.getDeclaredField(name);
        // setAccessible lets the field be written whatever its access. A renamed field fails here
        // with NoSuchFieldException.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Init with an account signed in on the device. */
    protected void signIn() {
        // Setting the account before huaweiinit sends init down the silent sign-in path that
        // GameServicesTest checks.
        HuaweiIdAuthService.deviceAccount = new AuthHuaweiId("player-1", "Player", 2);
        sdk.huaweiinit();
    }

    /** The centred container that setRootActivity added last. */
    protected ViewGroup adContainer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // If the content view has no children, the index is -1, getChildAt gives null, and this
        // returns null.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    protected static long logged(String tag, String message) {
        // Counts exact matches only, so the message must match in full, including any Chinese
        // text.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }
}
