/*
 * Builds a banner ad view, loads it, and inserts it into a host container once a load succeeds.
 * setup() must run before load(), because load() uses the view that setup() creates. The listener
 * then appends the view to the container, first removing the child at index 1. destroy() releases
 * the view.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.evbetec.gpie.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts adView into container when onAdLoaded() fires. Both fields must be set before that.
 */
public final class BannerAdHolder {
    public AdView adView;
    public ViewGroup container;
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdLoaded() {
            BannerAdHolder holder = BannerAdHolder.this;
            // Replace a previously added ad view
            if (holder.container.getChildCount() >= 2) {
                // Only index 1 is removed, so the child at index 0 stays, and with three or more
                // children the later ones stay as well.
                holder.container.removeViewAt(1);
            }
            holder.container.addView(holder.adView);
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
        }
    };

    /**
     * Keeps the container and wires the shared listener to a new view, so onAdLoaded() can insert
     * the view that this call creates.
     */
    public final void setup(Activity activity, ViewGroup container) {
        this.container = container;
        this.adView = new AdView(activity);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId(activity.getString(R.string.BANNER));
        this.adView.setAdListener(this.adListener);
    }

    public final void load(Activity activity) {
        this.adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing if setup() never ran, because adView is still null then.
     */
    public final void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
}
