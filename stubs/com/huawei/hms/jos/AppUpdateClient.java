// Stand-in for HUAWEI's update check client.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** An update that a test made available; none by default. */
    public static ApkUpgradeInfo availableUpdate;
    /** Set by a test: the check answers with no intent. */
    public static boolean noUpdateInfo;
    /** The update whose dialog was shown last. */
    public static ApkUpgradeInfo shownUpdate;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent info = new Intent().putExtra("status", availableUpdate == null ? 3 : 7);
        if (availableUpdate != null) {
            info.putExtra("updatesdk_update_info", availableUpdate);
        }
        callBack.onUpdateInfo(noUpdateInfo ? null : info);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        shownUpdate = info;
    }
}
