// Stand-in for HUAWEI's JosAppsClient: game service init.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    /** Set by a test to make init fail. */
    public static ApiException initError;
    /** The parameters of the last init, so that a test can call its anti-addiction callback. */
    public static AppParams lastParams;

    public Task<Void> init(AppParams params) {
        lastParams = params;
        return initError == null ? Task.<Void>success(null) : Task.<Void>failure(initError);
    }
}
