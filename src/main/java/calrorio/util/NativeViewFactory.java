package calrorio.util;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.igame.hl.qmfyzj.huawei.R;

import java.util.List;

/**
 * 原生广告模板: builds a native ad's view from its template, with the ad's title and images. The
 * view is made against the parent but not attached; the caller adds it.
 */
public class NativeViewFactory {
    /**
     * Image slots in template order. imageCount must not exceed 3, the length of this array.
     */
    private static final int[] IMAGE_IDS = {R.id.ad_image_1, R.id.ad_image_2, R.id.ad_image_3};

    /** No video plays here: the first image is shown as the video's cover. */
    public static View createVideoAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_video_template, 1, nativeAd, parent);
    }

    public static View createBigImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_big_image_template, 1, nativeAd, parent);
    }

    public static View createSmallImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_small_image_template, 1, nativeAd, parent);
    }

    public static View createThreeImgAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_three_images_template, 3, nativeAd, parent);
    }

    public static View createIconAdView(INativeAd nativeAd, ViewGroup parent) {
        return createAdView(R.layout.native_icon_template, 1, nativeAd, parent);
    }

    /**
     * Each template must contain ad_title and the first imageCount image ids. getImageInfos must
     * not be null.
     */
    private static View createAdView(int layoutId, int imageCount, INativeAd nativeAd, ViewGroup parent) {
        // Inflating against parent gives the root view the parent's layout params.
        View adView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ((TextView) adView.findViewById(R.id.ad_title)).setText(nativeAd.getTitle());
        List<ImageInfo> imageInfos = nativeAd.getImageInfos();
        // Fills at most imageCount slots; fewer images leave the rest empty. Example: the
        // three-image template with 2 images fills ad_image_1 and ad_image_2 only.
        for (int i = 0; i < imageCount && i < imageInfos.size(); i++) {
            ((ImageView) adView.findViewById(IMAGE_IDS[i])).setImageURI(Uri.parse(imageInfos.get(i).getUrl()));
        }
        return adView;
    }
}
