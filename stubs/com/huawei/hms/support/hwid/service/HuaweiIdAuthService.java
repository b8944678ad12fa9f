// Stand-in for HUAWEI's sign-in service: no sign-in server, only the account signed in on the device.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    /** The account signed in on the device, as a test set it; none by default. */
    public static AuthHuaweiId deviceAccount;
    /** The failure of a silent sign-in without an account, as a test set it; 2002 by default. */
    public static ApiException signInError;

    /** Answers the device's account, or fails with signInError, else 2002: the user must sign in. */
    public Task<AuthHuaweiId> silentSignIn() {
        ApiException error = signInError != null ? signInError : new ApiException(new Status(2002));
        return deviceAccount != null ? Task.success(deviceAccount) : Task.failure(error);
    }

    /** The sign-in page; its result carries the JSON that HuaweiIdAuthResult.fromJson reads. */
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }
}
