// Stand-in for HUAWEI's AuthHuaweiId: a signed-in account.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String openId;
    private final String displayName;
    private final int ageRange;

    public AuthHuaweiId(String openId, String displayName, int ageRange) {
        this.openId = openId;
        this.displayName = displayName;
        this.ageRange = ageRange;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getAgeRange() {
        return ageRange;
    }
}
