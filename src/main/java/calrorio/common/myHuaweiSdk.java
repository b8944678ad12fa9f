/*
 * Connects a Unity game to Huawei Mobile Services through one lazily created shared instance,
 * covering account sign-in, player event and age reporting, in-app purchases at a custom price,
 * and interstitial, rewarded and native ads. setRootActivity has to run first, because nearly
 * every method reads the stored activity. huaweiinit then starts a chain: init, then silent or
 * interactive sign-in, then getCurrentPlayer, which stores playerId and then checks the purchase
 * environment, reports game start and queries the player's extra info. Activities started for a
 * result report back only when the host forwards its results to setResult. A purchase runs
 * startBuy, buyWithPrice, the payment page, setResult and deliverProduct, and the game learns of
 * rewards through the mySdkCallback and UnitySendMessage.
 */
package calrorio.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.igame.hl.qmfyzj.huawei.R;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import calrorio.callback.IsEnvReadyCallback;
import calrorio.callback.PurchaseIntentResultCallback;
import calrorio.callback.QueryPurchasesCallback;
import calrorio.callback.mySdkCallback;
import calrorio.util.NativeViewFactory;

/**
 * Every field is shared by the asynchronous callbacks below. huaweiId, playerId, sessionId and
 * mClient are filled in one after another by the sign-in chain, so methods that read them either
 * return early while they are empty or depend on that chain having run first.
 */
public class myHuaweiSdk {

    private static myHuaweiSdk instance;
    /**
     * Set to true as soon as huaweiinit has attached its listeners, before the init result
     * arrives.
     */
    private boolean hasInit = false;
    /**
     * Handled in setResult together with REQ_CODE_BUYWITHPRICE_CONTINUE: a return code of 0 under
     * either code re-runs buyWithPrice with the product saved by startBuy.
     */
    public static final int REQ_CODE_LOGIN = 2001;
    /**
     * Holds the transactionId read from the GAMEBEGIN response. gameEnd refuses to run while it is
     * empty, and gamePlayExtra passes it to getPlayerExtraInfo.
     */
    private String sessionId = null;
    /**
     * The signed-in account from either silent or interactive sign-in. It is passed to every
     * players client call, so it must be stored before getCurrentPlayer runs.
     */
    private AuthHuaweiId huaweiId = null;
    private Activity _rootActivity = null;
    /**
     * Set only when getCurrentPlayer succeeds. gameBegin, gameEnd and gamePlayExtra log and return
     * while it is empty.
     */
    private String playerId;
    private mySdkCallback _mySdkCallback;
    /**
     * Rebuilt on each successful player fetch and bound to the Looper of the thread that runs that
     * callback. The Timer posts to it, and its handleMessage only logs.
     */
    private Handler handler;
    private Timer timer;

    /**
     * Counts native ad responses that passed checkAdMap. It is incremented even when
     * addNativeAdView then shows nothing.
     */
    public int num;
    /**
     * 新支付
     */
    public static final int REQ_CODE_BUYWITHPRICE = 4001;
    /**
     * Unlike REQ_CODE_BUYWITHPRICE, a result under this code does not parse purchase data. It only
     * checks for a return code of 0 before retrying the saved product.
     */
    public static final int REQ_CODE_BUYWITHPRICE_CONTINUE = 4005;
    /**
     * 老支付
     */
    public static final int REQ_CODE_BUY = 4002;
    /**
     * 保存当前商品
     */
    private ProductItem _recordProductItem;
    /**
     * 是否可以支付
     */
    private Boolean isCanPay = true;
    /**
     * 礼物需过来的字串
     */
    private String giftString = "";

    /**
     * Used for both the interactive sign-in page and the resolution of a ResolvableApiException
     * during silent sign-in. setResult sends both kinds of result to handleSignInResult.
     */
    private static final int SIGN_IN_INTENT = 3000;
    private static final int PAY_PROTOCOL_INTENT = 3001;
    private static final int PAY_INTENT = 3002;
    /**
     * 900,000 ms is 15 minutes. It is both the one-off delay in setRootActivity and the first
     * delay and period of the Timer in getCurrentPlayer.
     */
    private static final int HEARTBEAT_TIME = 900000;

    /**
     * Static, so the debounce in isFastClick is shared by every caller in the process. It starts
     * at 0, so the first click is never treated as too fast.
     */
    private static long mLastClickTime = 0;
    /**
     * Minimum gap, in milliseconds, between two accepted taps on the rewarded ad button.
     */
    private static final long CLICK_INTERVAL = 500;

    /**
     * Created in queryIsReady after a player is fetched. buyWithPrice, queryPurchases and the
     * consume calls use it, so purchases need the sign-in chain to have reached queryIsReady.
     */
    IapClient mClient;


    /**
     * The stored text is passed unchanged to onVideoSuccess each time a rewarded ad grants its
     * reward, so it must be set before showRewardAdView.
     */
    public void setGiftString(String giftString) {
        this.giftString = giftString;
    }

    /**
     * Created on first call. Every caller gets the same instance, so activity, account and
     * purchase state persist across calls.
     */
    public static myHuaweiSdk getInstance() {
        if (instance == null) {
            instance = new myHuaweiSdk();
        }
        return instance;
    }

    /**
     * Must be called before any other instance method, since they read _rootActivity. Each call
     * also adds a new native ad container to the activity and schedules another delayed
     * gamePlayExtra.
     */
    public void setRootActivity(Activity activity) {
        _rootActivity = activity;
        // HEARTBEAT_TIME is 900,000 ms, so this is a single check after 15 minutes. gamePlayExtra
        // returns early if playerId has not been fetched by then.
        new Handler().postDelayed(new Runnable() {
            // Runs on the thread whose Looper the no-argument Handler captured, which is the
            // thread that called setRootActivity, so that thread needs a Looper.
            public void run()    {
                gamePlayExtra();

            }
        }, HEARTBEAT_TIME);
        // Must come after _rootActivity is assigned, because the layout is built from that
        // activity and added to its content view.
        initNativeLayout();
    }

    /**
     * Takes any Context and does not touch _rootActivity, so it can run before setRootActivity.
     * The arguments turn on the ads library's logging.
     */
    public void initAdSDK(Context context){
        HiAd.getInstance(context).initLog(true, 3);
    }

    /**
     * deliverProduct and showRewardAdView call this callback without a null check, so it has to be
     * set before any purchase is delivered or any rewarded ad completes.
     */
    public void setCallBack(mySdkCallback callback) {
        _mySdkCallback = callback;
    }

    /**
     * Sends the asynchronous init request and returns at once. Success continues with sign-in and
     * the float window, and failure is handled in the listener below. hasInit and checkUpdate at
     * the end run whatever the init result turns out to be.
     */
    public void huaweiinit() {
        JosAppsClient appsClient = JosApps.getJosAppsClient(_rootActivity);
        // The anti-addiction exit callback closes the game by finishing the root activity.
        Task<Void> voidTask = appsClient.init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME,
                new AntiAddictionCallback() {
                    @Override
                    public void onExit() {
                        _rootActivity.finish();
                    }
                }));
        // Sign-in starts only after init has succeeded, because the sign-in service is requested
        // from the same activity.
        voidTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i("test", "init success ");
                huaweisignIn();
                showFloatWindowNewWay(_rootActivity);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("test", "init failed, " + e.getMessage());
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int rtnCode = apiException.getStatusCode();
                    // 用户拒绝了协议
                    if (rtnCode == 7401) {

                        Log.e("test", "has reject the protocol");
                        _rootActivity.finish();
                    }
                    // For this status code the whole method runs again, including another
                    // checkUpdate and another hasInit assignment. Each further failure with the
                    // same code repeats the cycle.
                    if(rtnCode == 907135003) {

                        huaweiinit();
                    }
                }
            }
        });

        // This line sits outside the listeners, so hasInit and the log line that follows report
        // only that the request was sent.
        hasInit = true;
        Log.i("test", "初始化成功 | init success");

        // Runs in parallel with init, not after it, because the init result is delivered later to
        // the listeners above.
        checkUpdate();
    }

    /**
     * Registers the trial hooks. The root activity is finished when the trial time runs out, or
     * when the real-name check reports false.
     */
    public void TestPlay() {
        Games.getPlayersClient(_rootActivity).setGameTrialProcess(new GameTrialProcess() {
            @Override
            public void onTrialTimeout() {
                _rootActivity.finish();
            }

            @Override
            public void onCheckRealNameResult(boolean isRealName) {
                if (isRealName) {
                    return;
                }
                _rootActivity.finish();
            }
        });
    }

    /**
     * 静默自登
     */

    public void huaweisignIn() {
        // Tries silent sign-in first. An ApiException with any code except 907135003 falls back to
        // the interactive sign-in page, whose result comes back through setResult under
        // SIGN_IN_INTENT. That one code retries the silent sign-in instead. A
        // ResolvableApiException opens only its resolution, whose result comes back the same way.
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(_rootActivity, getHuaweiIdParams());
        Task<AuthHuaweiId> signInTask = authService.silentSignIn();
        signInTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.e("test", "signIn success");
                Log.e("test", "display:" + authHuaweiId.getDisplayName());
                Log.e("test", "年龄:" + authHuaweiId.getAgeRange());

                // Stored before getCurrentPlayer, which passes huaweiId to getPlayersClient.
                huaweiId = authHuaweiId;
                getCurrentPlayer();

                // The float window is also shown from the init success callback, so after a silent
                // sign-in it is requested twice.
                showFloatWindowNewWay(_rootActivity);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // ResolvableApiException is excluded here so that it reaches only the resolution
                // branch below and never also triggers the interactive sign-in page.
                if (exception instanceof ApiException && !(exception instanceof ResolvableApiException)) {
                    ApiException apiException = (ApiException) exception;
                    Log.e("test", "signIn failed:" + apiException.getStatusCode()+"getMessage"+apiException.getMessage());
                    Log.e("test", "start getSignInIntent");

                    if(apiException.getStatusCode() != 907135003){
                        signInNewWay();
                    }else {
                        huaweisignIn();
                    }
                }
                if (exception instanceof ResolvableApiException) {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                    try {
                        resolvableApiException
                                .startResolutionForResult(_rootActivity, SIGN_IN_INTENT);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * The host activity must forward its onActivityResult here. Sign-in results go to
     * handleSignInResult, and payment results are parsed and either delivered or reconciled. Login
     * and continue codes may resume the saved purchase, and any other request code is ignored.
     */
    public void setResult(int requestCode, int resultCode, Intent data) {
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else if (requestCode == REQ_CODE_BUY || requestCode == REQ_CODE_BUYWITHPRICE) {
            if (data == null) {
                Log.e("test", "data is null");
                return;
            }

            // 解析支付结果
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(_rootActivity).parsePurchaseResultInfoFromIntent(data);
            // Return code 0 delivers the purchase from this intent directly. Codes -1 and 60051
            // fall back to queryPurchases, which re-reads every owned consumable and delivers each
            // one. Any other code, such as a user cancel, does nothing.
            switch (purchaseResultInfo.getReturnCode()) {
                case 0:                                                       // 支付成功
                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                    break;
                case -1:                                                      // 支付失败
                    queryPurchases();                                         // 查询用户购买记录，以进行发货或其它处理
                    break;
                case 60051:                                                   // 支付失败，状态码为60051，商品已经拥有
                    queryPurchases();                                         // 查询用户购买记录，以进行发货或其它处理
                    break;
                default:
                    break;

            }
        }
        // A separate if rather than else-if. This is harmless, because these two request codes
        // never match the branches above.
        if (requestCode == REQ_CODE_LOGIN ||
                requestCode == REQ_CODE_BUYWITHPRICE_CONTINUE) {

            //通过 IapClientHelper 的 parseRespCodeFromIntent 方法从 data 中获得
            int parsedCode = IapClientHelper.parseRespCodeFromIntent(data);
            //若 data 不为空，则直接从 data 中获取
            int rtnCode = data != null ? data.getIntExtra("returnCode", -1) : parsedCode;
            // Only 0 resumes the purchase. Any other value, including the -1 default when the
            // returnCode extra is missing, drops it. A null _recordProductItem, which means no
            // startBuy this session, reaches buyWithPrice unchanged.
            if (rtnCode == 0) {
                buyWithPrice(_recordProductItem);
            }
        }

    }


    /**
     * Reports GAMEBEGIN with a fresh random transaction ID. On success the transactionId field of
     * the JSON response becomes sessionId, which gameEnd later reuses.
     */
    public void gameBegin() {
        Log.e("test", "gamePlayExtra: " + playerId);
        if (TextUtils.isEmpty(playerId)) {
            Log.e("test", "GetCurrentPlayer first.1");
            return;
        }

        String transactionId = UUID.randomUUID().toString();
        Task<String> submitPlayerEventTask = Games.getPlayersClient(_rootActivity, huaweiId)

                .submitPlayerEvent(playerId, transactionId, "GAMEBEGIN");

        submitPlayerEventTask.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String jsonResponse) {
                if (jsonResponse == null) {
                    Log.e("test", "jsonResponse is null");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // getString throws when the key is missing, and the catch then returns.
                    // sessionId keeps its earlier value, null before any successful begin.
                    sessionId = jsonObject.getString("transactionId");
                } catch (JSONException e) {
                    Log.e("test", "parse jsonArray meet json exception");
                    return;
                }
                Log.e("test", "submitPlayerEvent traceId: " + jsonResponse);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    Log.e("test", "rtnCode1:" + apiException.getStatusCode());
                }
                // The status code doubles as the request code. setResult acts on the result only
                // if that code happens to equal one of the request codes it checks.
                if (exception instanceof ResolvableApiException) {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                    try {
                        resolvableApiException
                                .startResolutionForResult(_rootActivity, resolvableApiException.getStatusCode());
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }); // 游戏开始事件的 addOnFailureListener

    }


    /**
     * Needs both playerId and sessionId, so gameBegin must have succeeded first. The GAMEEND event
     * carries the same ID that gameBegin received.
     */
    public void gameEnd() {
        if (TextUtils.isEmpty(playerId)) {
            Log.e("test", "GetCurrentPlayer first.2");
            return;
        }
        if (TextUtils.isEmpty(sessionId)) {
            Log.e("test", "SessionId is empty.");
            return;
        }
        Task<String> task =
                Games.getPlayersClient(_rootActivity, huaweiId)
                        .submitPlayerEvent(playerId, sessionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("test", "submitPlayerEvent traceId: " + s);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.e("test", "rtnCode2:" + apiException.getStatusCode());
                }
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                    try {
                        resolvableApiException
                                .startResolutionForResult(_rootActivity, resolvableApiException.getStatusCode());
                    } catch (IntentSender.SendIntentException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Called from the init success and the silent sign-in success. The interactive sign-in path
     * does not call it.
     */
    public void showFloatWindowNewWay(Activity activity) {
        Games.getBuoyClient(activity).showFloatWindow();
    }

    public void hideFloatWindowNewWay(Activity activity){Games.getBuoyClient(activity).hideFloatWindow();}

    /**
     * 检测更新
     */

    private void checkUpdate() {
        // 获取AppUpdateClient实例
        AppUpdateClient client = JosApps.getAppUpdateClient(_rootActivity);
        // 第一个参数是当前Activity，第二个参数是检测更新回调实例
        client.checkAppUpdate(_rootActivity, new CheckUpdateCallBack() {
            // Only onUpdateInfo acts. The market and store error callbacks and the install
            // callback are empty, so those outcomes neither retry nor notify the game.
            @Override
            public void onUpdateInfo(Intent intent) {
                // When intent is null the conditional yields a null Integer, which concatenates to
                // the text "null". 100 is the default used when the status extra is missing.
                Log.e("AAAA", (intent != null ? intent.getIntExtra("status", 100) : null) + "");
                if (intent != null) {
                    // 通过约定的key值获取更新信息,status信息
                    int status = intent.getIntExtra("status", 100);
                    // 返回码
                    int rtnCode = intent.getIntExtra("failcause", 101);
                    // 获取错误信息
                    String rtnMessage = intent.getStringExtra("failreason");
                    // 获取更新信息
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // The update dialog appears only when the extra holds an ApkUpgradeInfo. Any
                    // other status, including no update, just logs the status, fail cause and
                    // reason.
                    if (info instanceof ApkUpgradeInfo) {
                        Log.e("AAAA", "AAAAAAAAAAAAAAAAAAAAAAA");
                        JosApps.getAppUpdateClient(_rootActivity).showUpdateDialog(_rootActivity, (ApkUpgradeInfo) info, false);
                    }

                    Log.e("AAAA", "onUpdateInfo status: " + status + ", rtnCode3: " + rtnCode + ", rtnMessage: " +
                            rtnMessage);
                }
            }

            // 检测更新是产生的APP市场错误
            @Override
            public void onMarketStoreError(int responseCode) {
            }

            //检测更新是产生的APP升级服务器错误
            @Override
            public void onUpdateStoreError(int responseCode) {
            }

            // 应用市场有更新时，更新提示框确认框点击回调，用户可以继续下载或取消下载
            // Update notification box, the user continues to download or cancels the download
            @Override
            public void onMarketInstallInfo(Intent intent) {
            }
        });
    }

    /**
     * Silent and interactive sign-in both build their service from these same game default
     * parameters, so they ask for the same account scope.
     */
    private HuaweiIdAuthParams getHuaweiIdParams() {
        // 构建帐号登录对象
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();
    }


    /**
     * 挂起登陆
     */
    private void signInNewWay() {
        // Opens the interactive sign-in page. The outcome reaches handleSignInResult only through
        // setResult under SIGN_IN_INTENT.
        HuaweiIdAuthParams authParams = getHuaweiIdParams();
        HuaweiIdAuthService service = HuaweiIdAuthManager.getService(_rootActivity, authParams);
        Intent signinIntent = service.getSignInIntent();
        _rootActivity.startActivityForResult(signinIntent, SIGN_IN_INTENT);
    }

    /**
     * 挂起登陆跳转
     */
    private void handleSignInResult(Intent data) {
        // A null intent or an empty result extra logs and returns without informing Unity. Only a
        // parsed status other than 0 sends DengLu to the Unity object "Data".
        if (null == data) {
            Log.e("test", "signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.e("test", "SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            // Status 0 continues exactly like a silent sign-in success: store the account, then
            // fetch the player. The float window is not shown on this path.
            if (0 == signInResult.getStatus().getStatusCode()) {
                // 登录成功
                Log.e("test", "Sign in success.");
                Log.e("test", "Sign in result status: " + signInResult.getStatus().getStatusCode());
                huaweiId = signInResult.getHuaweiId();

                getCurrentPlayer();
            } else {
                Log.e("test", "Sign in failed: " + signInResult.getStatus().getStatusCode());
                // Sends an empty argument to the DengLu method on the Unity object named "Data",
                // so the game can react to a failed sign-in.
                UnityPlayer.UnitySendMessage("Data", "DengLu", "");
            }
        } catch (JSONException e) {
            // A malformed JSON result is only logged. Neither Unity nor the sign-in flow is told.
            Log.e("test", "Failed to convert json from signInResult.");
        }
    }

    /**
     * 获取游戏原生接口
     */

    private void getCurrentPlayer() {
        // Fetches the player for the stored account. Success stores playerId and then triggers the
        // rest of the session setup in a fixed order, and failure may open a resolution page.
        Log.e("test", "getCurrentPlayer1");
        Task<Player> playerTask = Games.getPlayersClient(_rootActivity, huaweiId)
                .getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.e("test", "多display:" + player.getDisplayName()
                        + "\nplayerId:" + player.getPlayerId() + "\nplayerLevel:" + player.getLevel()
                        + "\ntimestamp:" + player.getSignTs() + "\nplayerSign:" + player.getPlayerSign());
                playerId = player.getPlayerId();
                // queryIsReady comes first because it creates mClient, which every purchase call
                // needs. gamePlayExtra is issued right after gameBegin and does not wait for the
                // response that sets sessionId.
                queryIsReady();
                // 游戏开始事件上报
                gameBegin();
                gamePlayExtra();
                // Created inside the success callback, so it binds to the Looper of the thread
                // running this listener. The Timer thread below posts its messages here.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Log.e("test", "handlergamePlayExtra");
                    }
                };

        // The first run comes after HEARTBEAT_TIME (900,000 ms) and then repeats as often on the
        // Timer's own thread. The handler only logs. Each successful player fetch cancels the
        // earlier Timer, starts another and replaces handler.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The message carries no data. It only wakes the handler, whose handleMessage just
                // logs.
                Message message = new Message();
                handler.sendMessage(message);
            }
        }, HEARTBEAT_TIME, HEARTBEAT_TIME);

                Log.e("test", "getCurrentPlayeronSuccess1");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    Log.e("test", "rtnCode4:" + apiException.getStatusCode());
                }
                // The status code is used as the request code. setResult ignores the result unless
                // that code equals one it checks.
                if (exception instanceof ResolvableApiException) {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                    try {
                        resolvableApiException
                                .startResolutionForResult(_rootActivity, resolvableApiException.getStatusCode());
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("test", "getCurrentPlayeronFailure1");
            }
        });
    }


    /**
     * 游戏实名信息 游戏未成年
     */

    private void gamePlayExtra() {
        // Called from the 15-minute delay set in setRootActivity and from getCurrentPlayer. It
        // returns early until a player has been fetched.
        Log.e("test", "gamePlayExtra2: " + playerId);

        if (TextUtils.isEmpty(playerId)) {
            Log.e("test", "GetCurrentPlayer first.3");
            return;
        }
        Task<PlayerExtraInfo> playerExtraInfoTask =
                Games.getPlayersClient(_rootActivity, huaweiId).getPlayerExtraInfo(sessionId);

        playerExtraInfoTask.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                //playerExtraInfo 玩家基础 信息查询成功
                Log.e("test", "onSuccess");
                if (playerExtraInfo != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("IsRealName: ").append(playerExtraInfo.getIsRealName())
                            .append(", IsAdult: ").append(playerExtraInfo.getIsAdult())
                            .append(", PlayerId: ").append(playerExtraInfo.getPlayerId())
                            .append(", PlayerDuration: ").append(playerExtraInfo.getPlayerDuration());
                    Log.e("test==", sb.toString());

                    // 游戏逻辑
                    if (playerExtraInfo.getPlayerDuration()>60&&playerExtraInfo.getIsAdult()==false){
                    Log.e("test", "_rootActivity.finish()");
                    }
                    // 游戏逻辑
                    if (playerExtraInfo.getIsAdult()==false) {
                        // finish() only requests the close, so the UnitySendMessage below still
                        // runs and tells the "Data" object about the minor.
                        _rootActivity.finish();
                        UnityPlayer.UnitySendMessage("Data", "Nonage", "");
                        Log.e("test", "未成年");
                        return;
                    }

                    Log.e("test", "成年啦");
                } else {
                    Log.e("test", "Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Log.e("test", "onFailure");
                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    Log.e("test", "rtnCode5:" + apiException.getStatusCode());
                    // This status code gets its own log line on top of the generic one above.
                    // Nothing else reacts to it.
                    if (apiException.getStatusCode() == 7022){
                        Log.e("test", "用户未实名认证或用户已成年，不支持游戏时长统计。");
                    }
                }

                if (exception instanceof ResolvableApiException) {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                    try {
                        resolvableApiException
                                .startResolutionForResult(_rootActivity, resolvableApiException.getStatusCode());
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }




    /**
     * 查询是否拥有内购的权限
     */

    private void queryIsReady() {
        // 调用构造方法
        mClient = Iap.getIapClient(_rootActivity);
        // 调用isEnvReady()方法查询
        IapRequestHelper.isEnvReady(mClient, new IsEnvReadyCallback() {
            // A ready environment is followed at once by queryPurchases, so consumables bought but
            // not delivered in an earlier session are delivered at sign-in.
            @Override
            public void onSuccess() {
                isCanPay = true;
                queryPurchases();

            }
            @Override
            public void onFail(Exception e) {
                // A failed readiness check marks payment as unavailable and leaves the error to
                // ExceptionHandle. mClient is still kept.
                isCanPay = false;
                Log.e("test", "isEnvReady fail, "+ e.getMessage());
                ExceptionHandle.handle(_rootActivity, e);
            }
        });
    }


    /**
     * 发起内购
     */
    public void startBuy(String string,String name,String Amount) {
        //计算商品ID
        String date = new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date());
        SecureRandom sr = new SecureRandom();
        // Builds a unique-looking product ID from the clock (12-hour hh) plus five random digits.
        // nextInt() = -1234567 gives % 100000 = -34567, flipped to 34567. A result of 42 formats
        // as "00042". The remainder lies in -99999..99999, so negating it cannot overflow.
        int randNum = sr.nextInt() % 100000;
        if (randNum < 0) {
            randNum = -randNum;
        }
        String randSeq = String.format("%05d", randNum);
        String productId = date + randSeq;

        // A customized item priced in CNY. The caller's string travels as developerPayload and
        // comes back through onPaySuccess after delivery. The item is saved so setResult can retry
        // it after a login or continue result.
        ProductItem productInfo = new ProductItem(productId);
        productInfo.setProductName(name);
        productInfo.setIsCustomized(true);
        productInfo.setPrice(Amount);
        productInfo.setCurrency("CNY");
        productInfo.setCountry("CN");
        productInfo.setCurrencySymbol("¥");
        productInfo.setDeveloperPayload(string);
        _recordProductItem = productInfo;

        buyWithPrice(productInfo);

    }

    /**
     * 按价格购买
     */

    private void buyWithPrice(ProductItem mProductItem) {
        // Requests a purchase intent for the item, checks the result, status and resolution, and
        // verifies the payment data signature against CipherUtil's public key. Only then does it
        // open the payment page under REQ_CODE_BUYWITHPRICE, whose result returns through
        // setResult.
        IapRequestHelper.createPurchaseIntentWithPrice(mClient, mProductItem, new PurchaseIntentResultCallback() {
            @Override
            public void onSuccess(PurchaseIntentResult purchaseIntentResult) {
                Status status = null;
                // 判断返回是否为空
                if (purchaseIntentResult == null) {
                    Log.e("test", "createPurchaseIntentWithPrice失败");
                    return;
                }
                // 获取调起Iap页面数据
                status = purchaseIntentResult.getStatus();
                if ((status == null) || (status.getResolution() == null)) {
                    Log.e("test", "createPurchaseIntentWithPrice失败");
                    return;
                }
                // If the signature fails, the page is never opened and nothing tells the game. The
                // purchase ends silently apart from the log.
                if (CipherUtil.doCheck(purchaseIntentResult.getPaymentData(), purchaseIntentResult.getPaymentSignature(),
                        CipherUtil.getPublicKey())) {
                    // 验签成功，调起IAP页面
                    IapRequestHelper.startResolutionForResult(_rootActivity, status, REQ_CODE_BUYWITHPRICE);
                } else {
                    Log.e("test", "createPurchaseIntentWithPrice验证失败");
                }
            }
            @Override
            public void onFail(Exception e) {
                Log.e("test", "createPurchaseIntentWithPrice, "+ e.getMessage());
                // ExceptionHandle.handle returns the code it resolved. For 60051, the item is
                // already owned, so queryPurchases is run to deliver and consume whatever is still
                // held.
                int errorCode = ExceptionHandle.handle(_rootActivity, e);
                Log.e("test", "createPurchaseIntentWithPrice, errorCode "+ errorCode);
                //当错误码为60051，就需要查询该商品是否是消耗性商品，如果是消耗性商品就需要进行消耗品的消耗
                if (errorCode == 60051) {
                    queryPurchases();
                }
            }
        });
    }

    /**
     * 发放当前商品
     */
    private void queryPurchases() {
        // Lists owned consumables and passes each data and signature pair to deliverProduct. The
        // two lists are read by the same index, so they must line up and the signature list must
        // be at least as long.
        IapRequestHelper.obtainOwnedPurchases(mClient,  IapClient.PriceType.IN_APP_CONSUMABLE, new QueryPurchasesCallback() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // 获取支付结果
                if (result == null) {
                    Log.e("", "obtainOwnedPurchases result is null");
                    return;
                }
                Log.i("test", "obtainOwnedPurchases, success");
                if (result.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();//支付明细，包含订单号等一系列信息
                    List<String> inAppSignature = result.getInAppSignature(); //避免篡改支付结果进行的验签
                    // deliver
                    for (int index = 0; index < inAppPurchaseDataList.size(); index++) {
                        String inAppPurchaseData = inAppPurchaseDataList.get(index);
                        String inAppSignatureData = inAppSignature.get(index);
                        deliverProduct(inAppPurchaseData, inAppSignatureData);

                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e("test", "obtainOwnedPurchases, type="+ IapClient.PriceType.IN_APP_CONSUMABLE + ", "+ e.getMessage());
                ExceptionHandle.handle(_rootActivity, e);
            }
        });
    }

    /**
     * 消耗性商品，需要消耗并发放给用户
     * @param inAppPurchaseData
     * @param inAppPurchaseDataSignature
     */
    private void deliverProduct(String inAppPurchaseData, String inAppPurchaseDataSignature) {
        // Verifies the signature and ignores any state but 0. A token already marked delivered is
        // only consumed again. Otherwise the item is delivered, the game is called back with the
        // payload, and then the purchase is consumed. If delivery fails, nothing is consumed, so
        // the item stays owned and the next queryPurchases hands it back here.
        if (CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, CipherUtil.getPublicKey())) {
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                int purchaseState = inAppPurchaseDataBean.getPurchaseState(); //0 支付成功，1已取消，2已退款

                if (purchaseState != 0) {
                    return;
                }
                //取出purchaseToken、productId信息，用于发货或消耗
                String purchaseToken = inAppPurchaseDataBean.getPurchaseToken(); //用作查询本次购买状态或消耗此购买项的令牌
                String productId = inAppPurchaseDataBean.getProductId();  //商品ID

                // 如果是消耗性商品，CP需要保证发货后调用consumeOwnedPurchase接口进行消耗商品
                if (DeliveryUtils.isDelivered(_rootActivity, purchaseToken)) {
                    Log.e("test", productId + " has been delivered");
                    // 如果不将消耗品的购买项目消耗，则不能再继续购买，
                    // 由于本次调用已经确定商品已发货，故需要再次调用consumeOwnedPurchase接口，否则将得到同样的发货结果
                    IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                    return;
                }
                if (DeliveryUtils.deliverProduct(_rootActivity, productId, purchaseToken)) {
                    Log.i("test", "delivery success"); //发货结果
                    Log.e("test", productId + " delivery success");
                    // The game is notified before the consume request is sent, so a failed consume
                    // does not hold back the reward.
                    _mySdkCallback.onPaySuccess(inAppPurchaseDataBean.getDeveloperPayload());
                    // 需要进行消耗处理，购买成功的消耗品必须调用consumeOwnedPurchase()，否则无法再次购买，
                    // 建议在游戏服务器确认发货成功
                    IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                } else {
                    Log.e("test", productId + " delivery fail");
                }
            } catch (JSONException e) {
                Log.e("test", "delivery:" + e.getMessage());
            }
        } else {
            Log.e("test", "delivery: 验证失败");
        }
    }


    /**
     * Replaced on each loadInterstitialAd call. showInterstitial reads it from the load callback.
     */
    InterstitialAd interstitialAd;
    /**
     * 开始加载插屏广告
     */
    public void loadInterstitialAd() {
        // Each load uses the image_ad_id string resource, the same ID the native loader requests,
        // and the ad is shown as soon as it loads.
        HiAd.getInstance(_rootActivity).enableUserInfo(true);
        interstitialAd = new InterstitialAd(_rootActivity);
        interstitialAd.setAdId(_rootActivity.getString(R.string.image_ad_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // 加载广告成功后展示广告
                showInterstitial();
            }

            @Override
            public void onAdFailed(int errorCode) {
                // 加载广告失败后回调此接口
                Log.e("test", "获取广告失败，errorCode：" + errorCode);
            }
        });
        // 触发广告请求。
        interstitialAd.loadAd();
    }

    /**
     * 显示已经加载好的的插屏广告
     */
    private void showInterstitial() {
        // 调用isLoaded()方法来检脸广告是否加载完成，加载完成后才可以调用show()方法来展示广告
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Guarded by isLoaded, so a call after a failed or unfinished load only logs.
            interstitialAd.show();
        } else {
            Log.i("test", "Ad did not load");
        }
    }

    /**
     * rewardAd holds the first ad of the last non-empty load. It is null before any load and after
     * a load whose list is empty.
     */
    private RewardAdLoader rewardAdLoader;
    private IRewardAd rewardAd;

    /**
     * 开始加载激励广告
     */
    public void loadRewardAd() {
        // Builds a new loader on each call. A response that fails checkAdMap shows a toast and
        // keeps the previous rewardAd. An empty list for this ad ID clears it, and otherwise the
        // first ad is kept.
        HiAd.getInstance(_rootActivity).enableUserInfo(true);
        // 创建广告id列表
        String[] adIds = new String[] {_rootActivity.getString(R.string.ad_id_reward)};
        // 创建激励广告加载器。
        rewardAdLoader = new RewardAdLoader(_rootActivity, adIds);
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> map) {
                if(!checkAdMap(map) ) {
                    try {
                        // The toast is wrapped so that any exception from it cannot abort the
                        // callback, for example while the activity is going away.
                        Toast.makeText(_rootActivity, "当前无视频广告", Toast.LENGTH_SHORT).show();
                    }catch (Exception e) {

                    }
                    Log.e("test","RewardAdListener.onAdsLoaded, ad.size:"+ (map!=null ? map.size() : null));
                    return;
                }
                // 加载返回的广告会通过广告id分别存储在map中。
                List<IRewardAd> rewardAdList = map.get(_rootActivity.getString(R.string.ad_id_reward));
                if (rewardAdList == null  || rewardAdList.isEmpty()) {
                    Log.i("test", "addRewardAdView, rewardAdList is empty");
                    rewardAd = null;
                    return;
                }
                Log.i("test", "addRewardAdView, ad.id:" + _rootActivity.getString(R.string.ad_id_reward) + ", ad.size:" + rewardAdList.size());
                // 使用加载到的第一条广告。
                rewardAd = rewardAdList.get(0);

            }
            @Override
            public void onAdFailed(int errorCode) {
                // 广告加载失败
                try {
                    Toast.makeText(_rootActivity, "当前无视频广告", Toast.LENGTH_SHORT).show();
                }catch (Exception e) {

                }
                Log.e("test","RewardAdListener.onAdFailed, errorCode:"+errorCode);
            }
        });
        // 根据广告id列表发起广告请求，请求新广告个数为4。预加载设置为false
        rewardAdLoader.loadAds(4, false);
    }

    /**
     * 开始按钮点击
     */
    public void showRewardAdView() {
        // Checks run in order: debounce, then no ad, then stale ad. An expired or invalid ad
        // starts a reload and returns, so the player has to tap again once the new ad arrives.
        if (isFastClick()) {
            try {
                Toast.makeText(_rootActivity, "视频广告点击过快", Toast.LENGTH_SHORT).show();
            }catch (Exception e) {

            }
            return;
        }
        if (rewardAd == null ) {
            return;
        }
        if (rewardAd.isExpired() || !rewardAd.isValid()) {
            loadRewardAd();
            return;
        }
        // 当前视频广告是否默认静音播放。
        rewardAd.setMute(true);
        // 展示激励广告
        rewardAd.show(_rootActivity, new IRewardAdStatusListener() {
            @Override
            public void onRewarded() {
                // 广告完成，发放奖励
                Log.i("test", "激励广告任务完成，发放奖励");
                // The reward goes to the game with giftString, and a fresh ad is loaded straight
                // away so the next tap has one ready.
                _mySdkCallback.onVideoSuccess(giftString);
                loadRewardAd();
            }

            @Override
            public void onAdClosed() {
                // 广告关闭，奖励内容未发放
                Log.i("test", "激励广告任务未完成，不发放奖励");
            }

            @Override
            public void onAdError(int errorCode, int extra) {
                // 广告展示失败
                Log.i("==onAdError","=="+errorCode+extra);
            }

            @Override
            public void onAdClicked() {
                // 广告点击
            }

            @Override
            public void onAdCompleted() {
                // 视频播放完成
            }

            @Override
            public void onAdShown() {
                // 广告展示成功
            }
        });
    }
    /**
     * Returns true when the last accepted click was under 500 ms ago, and does not move the
     * timestamp. With last = 1000, a click at 1300 (gap 300) is rejected and last stays 1000. A
     * click at 1600 (gap 600) is accepted and last becomes 1600.
     */
    protected static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - mLastClickTime) >= CLICK_INTERVAL) {
            flag = false;
            mLastClickTime = currentClickTime;
        }
        return flag;
    }
    //用于检查 Map 广告列表的完整性。 参数为广告 Map 列表，返回为是否广告列表均完整（即没有遗漏对象）。
    private boolean checkAdMap (Map map) {
        // Checks only the activity state and that the map has at least one entry. The lists inside
        // the map are checked by the callers.
        if(_rootActivity.isDestroyed() || _rootActivity.isFinishing() || (map == null || map.isEmpty())) {
            return false;
        }
        return true;
    }


    /**
     * The single centered container for native ads. addNativeAdView clears it before adding each
     * new ad view.
     */
    private LinearLayout adMiniLayout;

    /**
     * Sizes the container from the full display metrics: half the width and 80% of the height,
     * centered. On a 1080×2340 screen that is 540×1872 pixels. It is added once per
     * setRootActivity call.
     */
    private void initNativeLayout() {
        int widthPx = 0;
        int heightPx = 0;
        WindowManager windowManager = (WindowManager) _rootActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        widthPx = outMetrics.widthPixels;
        heightPx = outMetrics.heightPixels;
        adMiniLayout = new LinearLayout(_rootActivity);
        adMiniLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) Math.floor(0.5 * widthPx), (int) Math.floor(0.8 * heightPx));
        params.gravity=Gravity.CENTER;
        _rootActivity.addContentView(adMiniLayout, params);
    }
    /**
     * Each call builds a new loader for the image_ad_id slot. A valid response replaces whatever
     * native ad the container currently shows.
     */
    public void loadNativeInstAd() {
        HiAd.getInstance(_rootActivity).enableUserInfo(true);
        // 创建原生广告请求
        NativeAdLoader nativeAdLoader = new NativeAdLoader(_rootActivity, new String[]{_rootActivity.getString(R.string.image_ad_id)});

        // 设置视频广告返回优先级，默认返回图片。
        nativeAdLoader.enableDirectReturnVideoAd(true);
        // 设置广告监听回调
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                if(!checkAdMap(map)) {
                    Log.e("test","NativeAdListener.onAdsLoaded, ad.size:"+ (map==null ? null : map.size()));
                    return;
                }
                Log.i("test", "onAdsLoaded");
                addNativeAdView(map.get(_rootActivity.getString(R.string.image_ad_id)));
                num = num + 1;
            }

            @Override
            public void onAdFailed(int i) {
                Log.e("test","NativeAdListener.onAdFailed, errorCode:"+i);
            }
        });

        // 请求新广告个数为4，预加载设置为false
         nativeAdLoader.loadAds(4, false);
    }

    /**
     * Shows the first ad of the list. Ads with no image infos are dropped whatever their creative
     * type, so a video ad without them is skipped too.
     */
    private void addNativeAdView(List<INativeAd> nativeAdList) {
        if(nativeAdList  == null || nativeAdList.isEmpty()) {
            Log.i("test", "addNativeAdView, nativeAdList is empty");
            return;
        }
        // 使用加载到的第一个广告。
        INativeAd nativeAd = nativeAdList.get(0);
        Log.i("test", "addNativeAdView, ad.id:" + ", ad.size:" + (nativeAdList == null ? 0 : nativeAdList.size()));
        if(nativeAd == null || nativeAd.getImageInfos() == null || (nativeAd.getImageInfos() != null && nativeAd.getImageInfos().isEmpty())) {
            return;
        }

        // 根据返回的广告创建广告View。

        View adView = createNativeView(nativeAd);
        if (adView != null) {
            // Clearing first keeps exactly one native ad in the container at a time.
            adMiniLayout.removeAllViews();
            adMiniLayout.addView(adView);
        }
    }

    /**
     * Each view style accepts two creative type codes. Any code outside the five pairs yields
     * null, which addNativeAdView treats as nothing to show.
     */
    private View createNativeView(INativeAd nativeAd) {
        Log.i("test", "nativeAd.getCreativeType() "+ nativeAd.getCreativeType());
        if (nativeAd.getCreativeType() == 106 || nativeAd.getCreativeType() == 6) {
            // 根据返回的视频广告创建广告View。
            return NativeViewFactory.createVideoAdView(nativeAd, adMiniLayout);
        } else if (nativeAd.getCreativeType() == 103 || nativeAd.getCreativeType() == 3) {
            // 根据返回的大图广告创建广告View。
            return NativeViewFactory.createBigImgAdView(nativeAd, adMiniLayout);
        } else if (nativeAd.getCreativeType() == 107 || nativeAd.getCreativeType() == 7) {
            // 根据返回的小图广告创建广告View。
            return NativeViewFactory.createSmallImgAdView(nativeAd, adMiniLayout);
        } else if (nativeAd.getCreativeType() == 108 || nativeAd.getCreativeType() == 8) {
            // 根据返回的三图广告创建广告View。
            return NativeViewFactory.createThreeImgAdView(nativeAd, adMiniLayout);
        } else if (nativeAd.getCreativeType() == 110 || nativeAd.getCreativeType() == 10) {
            // 根据返回ICON广告创建广告View。
            return NativeViewFactory.createIconAdView(nativeAd, adMiniLayout);
        }
        // The caller then leaves adMiniLayout showing its earlier ad, if it had one.
        return null;
    }
}
