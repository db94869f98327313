package app.ads;

/**
 * a() has no body, so this callback is accepted and ignored.
 */
public final class EmptyInterstitialListener extends c.c.b.c.a.r.a {
    @Override
    public void a() {
    }
}
