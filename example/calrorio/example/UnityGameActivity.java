/*
 * Prepares the plug-in singleton when the activity is created and forwards every activity result
 * to it. The callback only logs what a game would grant.
 */
package calrorio.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import calrorio.callback.mySdkCallback;
import calrorio.common.myHuaweiSdk;

/**
 * Plays the Unity game's part: what its scripts call at start, and the activity results that the
 * game's activity forwards.
 */
public class UnityGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myHuaweiSdk sdk = myHuaweiSdk.getInstance();
        sdk.setRootActivity(this);
        sdk.setCallBack(new mySdkCallback() {
            @Override
            public void onPaySuccess(String payload) {
                Log.i("Game", "grant the purchase " + payload);
            }

            @Override
            public void onVideoSuccess(String gift) {
                Log.i("Game", "grant the video gift " + gift);
            }
        });
        sdk.initAdSDK(this);
        sdk.huaweiinit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pages the plug-in starts, such as sign-in (request code 3000) and payment (4001), return
        // to this activity. Passing the result on lets the plug-in act on it by request code.
        myHuaweiSdk.getInstance().setResult(requestCode, resultCode, data);
    }
}
