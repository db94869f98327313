package app.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps holder.isLoaded in step with loadState. Both are false after onAdFailedToLoad() and true after onAdLoaded().
 */
public final class AdLoadStateListener extends AdListener {
    public final NativeAdHolder holder;

    public AdLoadStateListener(NativeAdHolder nativeAdHolder) {
        this.holder = nativeAdHolder;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        NativeAdHolder nativeAdHolder = this.holder;
        // isLoaded is set before loadState fires, so observers read a matching flag.
        nativeAdHolder.setLoaded(false);
        nativeAdHolder.getLoadState().setValue(Boolean.FALSE);
    }

    @Override
    public void onAdLoaded() {
        NativeAdHolder nativeAdHolder = this.holder;
        nativeAdHolder.setLoaded(true);
        nativeAdHolder.getLoadState().setValue(Boolean.TRUE);
    }
}
