// Stand-in for HUAWEI's ApkUpgradeInfo: an available update.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
