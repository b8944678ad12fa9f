// Stand-in for HUAWEI's ConsumeOwnedPurchaseResult: the answer of a successful consume.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
