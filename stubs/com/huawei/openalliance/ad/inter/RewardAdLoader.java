// Stand-in for HUAWEI's reward ad loader: every id is filled, and each ad is watched to the end.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    /** How many loads were asked for. */
    public static int loads;

    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int count, boolean preload) {
        loads++;
        Map<String, List<IRewardAd>> ads = new HashMap<>();
        for (String adId : adIds) {
            List<IRewardAd> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(new IRewardAd() {
                    @Override
                    public boolean isExpired() {
                        return false;
                    }

                    @Override
                    public boolean isValid() {
                        return true;
                    }

                    @Override
                    public void setMute(boolean mute) {
                    }

                    @Override
                    public void show(Context context, IRewardAdStatusListener statusListener) {
                        statusListener.onAdShown();
                        statusListener.onAdCompleted();
                        statusListener.onRewarded();
                        statusListener.onAdClosed();
                    }
                });
            }
            ads.put(adId, list);
        }
        listener.onAdsLoaded(ads);
    }
}
