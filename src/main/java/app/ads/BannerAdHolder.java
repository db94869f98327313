package app.ads;

import android.view.ViewGroup;

import c.c.b.c.a.c_2;
import c.c.b.c.a.h_2;

/**
 * Puts adView into ifParentView when g() fires. Both fields must be set before that.
 */
public final class BannerAdHolder {
    public h_2 adView;
    public ViewGroup ifParentView;
    public final c_2 adListener = new c_2() {
        @Override
        public void b() {
        }

        @Override
        public void c(int errorCode) {
        }

        @Override
        public void e() {
        }

        @Override
        public void f() {
        }

        @Override
        public void g() {
            BannerAdHolder holder = BannerAdHolder.this;
            // Replace a previously added ad view
            if (holder.ifParentView.getChildCount() >= 2) {
                holder.ifParentView.removeViewAt(1);
            }
            holder.ifParentView.addView(holder.adView);
        }

        @Override
        public void h() {
        }

        @Override
        public void n() {
        }
    };
}
