package app.ads;

/**
 * onVideoEnd() has no body, so this callback is accepted and ignored.
 */
public final class EmptyInterstitialListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
    }
}
