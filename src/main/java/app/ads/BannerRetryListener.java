package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

/**
 * Reacts only to onAdFailedToLoad(). On that callback it shows the default contents in the given container
 * instead of an ad.
 */
public final class BannerRetryListener extends AdListener {
    public final Activity activity;
    public final NativeAdViewHolder adViewHolder;
    public final ViewGroup container;

    public BannerRetryListener(NativeAdViewHolder nativeAdViewHolder, Activity activity, ViewGroup viewGroup) {
        this.adViewHolder = nativeAdViewHolder;
        this.activity = activity;
        this.container = viewGroup;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.adViewHolder.showDefaultContents(this.activity, this.container);
    }
}
