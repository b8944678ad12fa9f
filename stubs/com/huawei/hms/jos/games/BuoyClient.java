// Stand-in for HUAWEI's float window (buoy) client.
package com.huawei.hms.jos.games;

public class BuoyClient {
    /** Whether the float window shows. */
    public static boolean showing;

    public void showFloatWindow() {
        showing = true;
    }

    public void hideFloatWindow() {
        showing = false;
    }
}
