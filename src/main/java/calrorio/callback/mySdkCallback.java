package calrorio.callback;

/**
 * Implemented by the game and handed in through myHuaweiSdk.setCallBack: it grants what was paid
 * for or watched.
 */
public interface mySdkCallback {
    /** A purchase was delivered; payload is the developer payload given to startBuy. */
    void onPaySuccess(String payload);

    /** A reward video was watched to the end; gift is the string given to setGiftString. */
    void onVideoSuccess(String gift);
}
