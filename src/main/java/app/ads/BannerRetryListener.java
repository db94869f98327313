package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import c.c.b.c.a.c_2;

/**
 * Reacts only to c(). On that callback it shows the default contents in the given container
 * instead of an ad.
 */
public final class BannerRetryListener extends c_2 {
    public final Activity activity;
    public final NativeAdViewHolder bannerLoader;
    public final ViewGroup container;

    public BannerRetryListener(NativeAdViewHolder nativeAdViewHolder, Activity activity, ViewGroup viewGroup) {
        this.bannerLoader = nativeAdViewHolder;
        this.activity = activity;
        this.container = viewGroup;
    }

    @Override
    public void c(int errorCode) {
        this.bannerLoader.showDefaultContents(this.activity, this.container);
    }
}
