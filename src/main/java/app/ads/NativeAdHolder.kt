package app.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.UnifiedItemBinding
import b.q.p
import c.c.b.c.a.u.j_2
import c.c.b.c.f.a.w4
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.evbetec.gpie.R

class NativeAdHolder(val unitId: String) {
    var nativeAd: j_2? = null
    var isBound: Boolean = false
    var loadState = p<Boolean>()

    fun bindAd(unifiedItemBinding: UnifiedItemBinding, ad: j_2) {
        // The previous ad is released before the new one is stored, so a reused holder keeps only
        // one.
        releaseAd()

        nativeAd = ad
        val adView = (unifiedItemBinding.root as ConstraintLayout).findViewById<View>(R.id.item_unifiedNativeAdView) as UnifiedNativeAdView
        unifiedItemBinding.loadingBar.visibility = View.GONE
        adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        val tvAdLeft = adView.findViewById<TextView>(R.id.tv_ad_left)
        val tvAdRight = adView.findViewById<TextView>(R.id.tv_ad_right)

        (adView.headlineView as TextView).text = ad.d()

        if (ad.c() == null) {
            adView.callToActionView.visibility = View.GONE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = ad.c()
        }

        // The ad must be a w4, or this cast throws ClassCastException.
        val adImpl = ad as w4
        // tv_ad_right shows when there is no icon and tv_ad_left when there is one, so exactly one
        // of the two is visible.
        if (adImpl.c_4 == null) {
            tvAdLeft.visibility = View.GONE
            tvAdRight.visibility = View.VISIBLE
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(adImpl.c_4.b)
            tvAdRight.visibility = View.GONE
            tvAdLeft.visibility = View.VISIBLE
            adView.iconView.visibility = View.VISIBLE
        }

        adView.setNativeAd(ad)

        val videoController = ad.e()

        if (videoController.a()) {
            videoController.b(ItemVideoCallbacks())
        }
    }

    /**
     * Does nothing when no ad is held; otherwise calls a() and clears the reference, so a second
     * call does nothing.
     */
    fun releaseAd() {
        nativeAd?.run {
            a()
            nativeAd = null
        }
    }
}
