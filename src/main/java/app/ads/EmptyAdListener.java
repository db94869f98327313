package app.ads;

/**
 * onVideoEnd() has no body, so this callback is accepted and ignored.
 */
public final class EmptyAdListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
    }
}
