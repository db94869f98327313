package app.ads;

import b.q.p;

import c.c.b.c.a.c_2;
import c.c.b.c.a.l_2;

/**
 * Relays interstitial callbacks to the opened and closed signals. adPending holds back the call
 * made in g().
 */
public final class InterstitialAdHolder {
    public l_2 interstitialAd;
    public p<Void> closedSignal = new p<>();
    public p<Void> openedSignal = new p<>();
    public boolean adPending = false;
    public final c_2 adListener = new c_2() {
        @Override
        public void b() {
            InterstitialAdHolder.this.closedSignal.h(null);
        }

        @Override
        public void c(int errorCode) {
            InterstitialAdHolder.this.openedSignal.h(null);
            InterstitialAdHolder.this.closedSignal.h(null);
        }

        @Override
        public void e() {
        }

        @Override
        public void f() {
        }

        @Override
        public void g() {
            InterstitialAdHolder interstitialAdHolder = InterstitialAdHolder.this;
            // interstitialAd.e() is called only when adPending is false. interstitialAd must be
            // set before this callback runs.
            if (!interstitialAdHolder.adPending) {
                interstitialAdHolder.interstitialAd.e();
            }
        }

        @Override
        public void h() {
            InterstitialAdHolder.this.openedSignal.h(null);
        }

        @Override
        public void n() {
        }
    };
}
