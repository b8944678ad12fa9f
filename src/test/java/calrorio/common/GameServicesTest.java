/*
 * Tests the game-service side of the plug-in: the ad container, silent and page sign-in, init
 * failures, the update check, game begin and end reports, minor and trial checks, and the float
 * window. Each test sets static fields of the HMS classes before the call and then reads what they
 * recorded. Robolectric's main looper is advanced by minutes to reach the timed check.
 */
package calrorio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class GameServicesTest extends SdkTestBase {

    @Test
    public void startAddsTheAdContainerAndChecksForMinorsAfter15Minutes() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adContainer().getLayoutParams();
        // The container is half the display's width and 80% of its height, rounded down, and
        // centred. A 320 by 470 display would give 160 by 376.
        assertEquals(metrics.widthPixels / 2, params.width);
        assertEquals((int) Math.floor(0.8 * metrics.heightPixels), params.height);
        assertEquals(Gravity.CENTER, params.gravity);

        signIn();
        PlayersClientImpl.extraInfo = new PlayerExtraInfo(true, false, "player-1", 0);
        // Nothing finishes after 14 minutes, but the activity is finishing by 15. The timed check
        // therefore runs in that last minute after sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initSignsInSilentlyBeginsTheGameAndShowsTheUpdate() {
        // Any non-null update info counts as available. The test later checks that this same
        // object is the one shown.
        AppUpdateClient.availableUpdate = new ApkUpgradeInfo();
        signIn();
        // Silent sign-in with the device account leads to exactly one GAMEBEGIN report and shows
        // the float window.
        assertEquals(1, PlayersClientImpl.events.size());
        assertTrue(PlayersClientImpl.events.get(0).startsWith("GAMEBEGIN "));
        assertTrue(BuoyClient.showing);
        assertSame(AppUpdateClient.availableUpdate, AppUpdateClient.shownUpdate);

        assertFalse(activity.isFinishing());
        // Calling the anti-addiction callback that init registered finishes the activity.
        JosAppsClient.lastParams.getAntiAddictionCallback().onExit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckWithoutAnswerShowsNothing() {
        // With no update info in the answer, nothing is shown.
        AppUpdateClient.noUpdateInfo = true;
        signIn();
        assertNull(AppUpdateClient.shownUpdate);
    }

    @Test
    public void anotherSignInStopsTheEarlierTimer() throws InterruptedException {
        // Timer threads are found by the JDK's default "Timer-" name prefix. Only the threads new
        // since "before" belong to this sign-in.
        Set<Thread> before = timerThreads();
        signIn();
        Set<Thread> first = timerThreads();
        first.removeAll(before);
        assertEquals(1, first.size());

        // A second sign-in must cancel the first timer; join waits up to 5 seconds for its thread
        // to end.
        sdk.huaweisignIn();
        Thread earlier = first.iterator().next();
        earlier.join(5000);
        assertFalse(earlier.isAlive());
    }

    private static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void initRejectedByTheUserFinishes() {
        // An init failure with status 7401 finishes the activity, with no game begin and no update
        // shown.
        JosAppsClient.initError = new ApiException(new Status(7401));
        sdk.huaweiinit();
        assertTrue(activity.isFinishing());
        assertTrue(PlayersClientImpl.events.isEmpty());
        assertNull(AppUpdateClient.shownUpdate);
    }

    @Test
    public void withoutAccountTheSignInPageDecides() {
        sdk.huaweiinit();
        // With no device account, init opens the sign-in page with request code 3000.
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        sdk.setResult(3000, Activity.RESULT_OK, null);
        // Between them, the null result and status 2001 log Data.DengLu() once, and neither begins
        // the game.
        sdk.setResult(3000, Activity.RESULT_OK, signInResult("{\"statusCode\":2001}"));
        assertEquals(1, logged("UnityPlayer", "Data.DengLu()"));
        assertTrue(PlayersClientImpl.events.isEmpty());

        // Status 0 with an openId counts as signed in and begins the game.
        sdk.setResult(3000, Activity.RESULT_OK, signInResult("{\"statusCode\":0,\"openId\":\"player-2\"}"));
        assertEquals(1, PlayersClientImpl.events.size());
        assertTrue(PlayersClientImpl.events.get(0).startsWith("GAMEBEGIN "));
    }

    @Test
    public void resolvableSignInFailureOpensOnlyItsPage() {
        PendingIntent page = PendingIntent.getActivity(activity, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        // A resolvable failure opens only its own page, under code 3000. Nothing else is started
        // after it.
        HuaweiIdAuthService.signInError = new ResolvableApiException(new Status(2005, page));
        sdk.huaweiinit();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("resolve", started.intent.getAction());
        assertEquals(3000, started.requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    private static Intent signInResult(String json) {
        // The sign-in page's answer arrives in this extra as JSON text.
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
    }

    @Test
    public void gameEndReportsTheSessionThatGameBeginGot() {
        // Before any sign-in, begin and end report nothing.
        sdk.gameBegin();
        sdk.gameEnd();
        assertTrue(PlayersClientImpl.events.isEmpty());

        signIn();
        sdk.gameEnd();
        List<String> events = PlayersClientImpl.events;
        // The end event reuses whatever follows "GAMEBEGIN " in the begin event. For example,
        // "GAMEBEGIN s1" leads to "GAMEEND s1".
        assertEquals("GAMEEND " + events.get(0).substring("GAMEBEGIN ".length()), events.get(1));
    }

    @Test
    public void minorIsSentAwayAndAdultStays() {
        PlayersClientImpl.extraInfo = new PlayerExtraInfo(true, true, "player-1", 100);
        signIn();
        assertFalse(activity.isFinishing());

        PlayersClientImpl.extraInfo = new PlayerExtraInfo(true, false, "player-1", 0);
        signIn();
        assertTrue(activity.isFinishing());
        // Finishing comes with exactly one Data.Nonage() message to the UnityPlayer tag.
        assertEquals(1, logged("UnityPlayer", "Data.Nonage()"));
    }

    @Test
    public void trialEndsOnTimeoutOrWithoutRealName() {
        sdk.TestPlay();
        // TestPlay registers this trial callback. A true real-name result keeps the activity open;
        // false finishes it.
        PlayersClientImpl.trialProcess.onCheckRealNameResult(true);
        assertFalse(activity.isFinishing());
        PlayersClientImpl.trialProcess.onCheckRealNameResult(false);
        assertTrue(activity.isFinishing());

        // A fresh root activity is used because the first is already finishing. The timeout then
        // finishes this new one.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.setRootActivity(next);
        sdk.TestPlay();
        PlayersClientImpl.trialProcess.onTrialTimeout();
        assertTrue(next.isFinishing());
    }

    @Test
    public void floatWindowShowsThenHides() {
        // The float window is shown and then hidden again on the same activity.
        sdk.showFloatWindowNewWay(activity);
        assertTrue(BuoyClient.showing);
        sdk.hideFloatWindowNewWay(activity);
        assertFalse(BuoyClient.showing);
    }
}
