package calrorio.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example game on Robolectric, Android's host here, and prints its log:
 * mvn -B test -Dtest=UnityHost
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void start() {
        // Routes android.util.Log output to the console.
        ShadowLog.stream = System.out;
        // setup runs create, start and resume, so onCreate's init runs here.
        Robolectric.buildActivity(UnityGameActivity.class).setup();
    }
}
