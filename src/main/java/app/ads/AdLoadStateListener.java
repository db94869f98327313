package app.ads;

import c.c.b.c.a.c_2;

/**
 * Keeps holder.isBound in step with loadState. Both are false after c() and true after g().
 */
public final class AdLoadStateListener extends c_2 {
    public final NativeAdHolder holder;

    public AdLoadStateListener(NativeAdHolder nativeAdHolder) {
        this.holder = nativeAdHolder;
    }

    @Override
    public void c(int errorCode) {
        NativeAdHolder nativeAdHolder = this.holder;
        // isBound is set before loadState fires, so observers read a matching flag.
        nativeAdHolder.isBound = false;
        nativeAdHolder.loadState.h(Boolean.FALSE);
    }

    @Override
    public void g() {
        NativeAdHolder nativeAdHolder = this.holder;
        nativeAdHolder.isBound = true;
        nativeAdHolder.loadState.h(Boolean.TRUE);
    }
}
