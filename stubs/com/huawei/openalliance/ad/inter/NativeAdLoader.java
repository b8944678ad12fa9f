// Stand-in for HUAWEI's native ad loader: every id is filled with ads of one creative type, whose
// images are a framework drawable served through this app's package.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdLoader {
    /** The creative type and the image count of the ads served, as a test set them. */
    public static int creativeType = 3;
    public static int imageCount = 3;

    private final Context context;
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int count, boolean preload) {
        final List<ImageInfo> images = new ArrayList<>();
        for (int i = 0; i < imageCount; i++) {
            images.add(new ImageInfo("android.resource://" + context.getPackageName() + "/"
                    + android.R.drawable.ic_menu_gallery));
        }
        final int type = creativeType;
        Map<String, List<INativeAd>> ads = new HashMap<>();
        for (String adId : adIds) {
            List<INativeAd> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                final String title = "Ad " + (i + 1);
                list.add(new INativeAd() {
                    @Override
                    public int getCreativeType() {
                        return type;
                    }

                    @Override
                    public String getTitle() {
                        return title;
                    }

                    @Override
                    public List<ImageInfo> getImageInfos() {
                        return images;
                    }
                });
            }
            ads.put(adId, list);
        }
        listener.onAdsLoaded(ads);
    }
}
