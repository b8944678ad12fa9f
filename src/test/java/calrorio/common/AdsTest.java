/*
 * Tests the ad paths of the plug-in: the reward video, the interstitial and native ads. Each test
 * reads the static counters and settings of the ad classes. Native cases set the creative type and
 * image count before calling loadNativeInstAd, then inspect the container that SdkTestBase finds.
 */
package calrorio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.igame.hl.qmfyzj.huawei.R;

import org.junit.Test;

import java.util.List;

public class AdsTest extends SdkTestBase {

    @Test
    public void rewardVideoGivesTheGiftAndLoadsAgainButNotOnAFastTap() {
        sdk.setGiftString("gold:100");
        sdk.loadRewardAd();
        sdk.showRewardAdView();
        assertEquals(List.of("gold:100"), gifts);
        // Two loads: the one requested and the one made again after the video was watched.
        assertEquals(2, RewardAdLoader.loads);

        // This second show comes at once after the first, so it counts as a fast tap and grants no
        // gift.
        sdk.showRewardAdView();
        assertEquals(1, gifts.size());
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        sdk.loadInterstitialAd();
        assertEquals(1, InterstitialAd.shown);
    }

    @Test
    public void nativeAdIsDrawnFromItsTemplate() {
        sdk.loadNativeInstAd();
        ViewGroup container = adContainer();
        assertEquals(1, container.getChildCount());
        assertEquals("Ad 1", ((TextView) container.findViewById(R.id.ad_title)).getText().toString());
        // num rises by one per native load, whether or not a view is drawn: it reaches 3 in the
        // last test, where two of the loads draw nothing.
        assertEquals(1, sdk.num);

        // With creative type 8, the view drawn has three image views, and each one is filled.
        NativeAdLoader.creativeType = 8;
        sdk.loadNativeInstAd();
        // Still one child, so a new ad replaces the old one instead of stacking.
        assertEquals(1, container.getChildCount());
        for (int id : new int[] {R.id.ad_image_1, R.id.ad_image_2, R.id.ad_image_3}) {
            assertNotNull(((ImageView) container.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void unknownTypeOrNoImagesLeaveTheContainerAsItWas() {
        sdk.loadNativeInstAd();
        View shown = adContainer().getChildAt(0);

        NativeAdLoader.creativeType = 4;
        sdk.loadNativeInstAd();
        NativeAdLoader.creativeType = 8;
        NativeAdLoader.imageCount = 0;
        sdk.loadNativeInstAd();
        // Type 4, and type 8 with no images, both draw nothing. The first view stays, as the very
        // same object.
        assertEquals(1, adContainer().getChildCount());
        assertSame(shown, adContainer().getChildAt(0));
        assertEquals(3, sdk.num);
    }
}
