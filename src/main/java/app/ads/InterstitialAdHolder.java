/*
 * Loads a full-screen interstitial ad, shows it as soon as it loads unless paused is set, and
 * reports its lifecycle through two void LiveData signals. Each load() call builds a fresh ad
 * object and attaches the same listener to it. A failed load fires both openedSignal and
 * closedSignal, so an observer that waits on either one still moves on.
 */
package app.ads;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.evbetec.gpie.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Relays interstitial callbacks to the opened and closed signals. paused holds back the call
 * made in onAdLoaded().
 */
public final class InterstitialAdHolder {
    public InterstitialAd interstitialAd;
    /**
     * Only null is ever set, so observers react to the event itself and not to a payload;
     * setValue() must be called on the main thread.
     */
    public MutableLiveData<Void> closedSignal = new MutableLiveData<>();
    public MutableLiveData<Void> openedSignal = new MutableLiveData<>();
    public boolean paused = false;
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            InterstitialAdHolder.this.closedSignal.setValue(null);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Opened is fired before closed, in the same order a shown ad would produce.
            InterstitialAdHolder.this.openedSignal.setValue(null);
            InterstitialAdHolder.this.closedSignal.setValue(null);
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdLoaded() {
            InterstitialAdHolder interstitialAdHolder = InterstitialAdHolder.this;
            // interstitialAd.show() is called only when paused is false. interstitialAd must be
            // set before this callback runs.
            if (!interstitialAdHolder.paused) {
                interstitialAdHolder.interstitialAd.show();
            }
        }

        @Override
        public void onAdOpened() {
            InterstitialAdHolder.this.openedSignal.setValue(null);
        }

        @Override
        public void onAdClicked() {
        }
    };

    public final void load(Activity activity) {
        // onAdLoaded() reads this field when the callback runs, so it shows whichever ad was
        // created last.
        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setAdUnitId(activity.getString(R.string.INTERSTITIAL));
        this.interstitialAd.setAdListener(this.adListener);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
