package calrorio.common;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

/**
 * IAP 异常处理: answers the status code of an IapApiException, after starting the page that can
 * resolve it; any other exception answers -1.
 */
public class ExceptionHandle {
    /** 用户未登录帐号 */
    private static final int ACCOUNT_NOT_LOGIN = 60050;

    public static int handle(Activity activity, Exception e) {
        if (!(e instanceof IapApiException)) {
            Log.e("test", "handle: " + e.getMessage());
            return -1;
        }
        IapApiException iapApiException = (IapApiException) e;
        Status status = iapApiException.getStatus();
        int statusCode = iapApiException.getStatusCode();
        // The login case comes first, so a 60050 status opens its page under REQ_CODE_LOGIN rather
        // than the continue code.
        if (statusCode == ACCOUNT_NOT_LOGIN) {
            // 拉起登录页，结果经 setResult 以 REQ_CODE_LOGIN 返回后重试购买
            IapRequestHelper.startResolutionForResult(activity, status, myHuaweiSdk.REQ_CODE_LOGIN);
        } else if (status.getResolution() != null) {
            // Any other resolvable status continues under REQ_CODE_BUYWITHPRICE_CONTINUE. Without
            // a resolution nothing starts, but the status code is still returned.
            IapRequestHelper.startResolutionForResult(activity, status, myHuaweiSdk.REQ_CODE_BUYWITHPRICE_CONTINUE);
        }
        return statusCode;
    }
}
