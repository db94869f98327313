/*
 * Holds at most one native ad for a list row of the given unit id. bind either moves a held ad
 * onto a new row binding or, when no request is pending, builds an AdLoader and requests one. The
 * arriving ad is bound to the binding from that first bind call. bindAd releases any earlier ad,
 * stores the new one and fills the row's headline, call-to-action, icon and a left or right label.
 * releaseAd clears adLoader, so the next bind without a held ad starts a new request.
 */
package app.ads

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.databinding2.UnifiedItemBinding
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.evbetec.gpie.R

class NativeAdHolder(val unitId: String) {
    var nativeAd: UnifiedNativeAd? = null
    var isLoaded: Boolean = false
    /**
     * Handed to AdLoadStateListener along with this holder; nothing in this class writes it.
     */
    var loadState = MutableLiveData<Boolean>()
    /**
     * Non-null from the moment a request is built until releaseAd runs, and bind uses it as the
     * guard against a second request.
     */
    private var adLoader: AdLoader? = null

    /**
     * A held ad is bound to the new row; otherwise the ad is requested once for unitId.
     */
    fun bind(context: Context, unifiedItemBinding: UnifiedItemBinding) {
        val ad = nativeAd
        if (ad != null) {
            // cleared first so that bindAd does not release the ad it is given
            nativeAd = null
            bindAd(unifiedItemBinding, ad)
        } else if (adLoader == null) {
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            adLoader = AdLoader.Builder(context, unitId)
                .forUnifiedNativeAd { bindAd(unifiedItemBinding, it) }
                .withAdListener(AdLoadStateListener(this))
                .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .build()
            adLoader!!.loadAd(AdRequest.Builder().build())
        }
    }

    fun bindAd(unifiedItemBinding: UnifiedItemBinding, ad: UnifiedNativeAd) {
        // releaseAd also clears adLoader. Trace: the first ad arrives, adLoader becomes null and
        // nativeAd holds the ad; the next bind takes that held ad, sets nativeAd to null, and
        // bindAd stores it again on the new row without destroying it.
        releaseAd()

        nativeAd = ad
        val adView = unifiedItemBinding.root.findViewById<View>(R.id.item_unifiedNativeAdView) as UnifiedNativeAdView
        unifiedItemBinding.loadingBar.visibility = View.GONE
        adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        // Both labels must exist in the row layout; the non-null assertions throw if either is
        // missing.
        val tvAdLeft = adView.findViewById<TextView>(R.id.tv_ad_left)!!
        val tvAdRight = adView.findViewById<TextView>(R.id.tv_ad_right)!!

        (adView.headlineView as TextView).text = ad.headline

        if (ad.callToAction == null) {
            adView.callToActionView.visibility = View.GONE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = ad.callToAction
        }

        // With no icon the label shows on the right; with an icon the icon is displayed and the
        // label moves to the left.
        if (ad.icon == null) {
            tvAdLeft.visibility = View.GONE
            tvAdRight.visibility = View.VISIBLE
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(ad.icon.drawable)
            tvAdRight.visibility = View.GONE
            tvAdLeft.visibility = View.VISIBLE
            adView.iconView.visibility = View.VISIBLE
        }

        // setNativeAd comes after all asset views are registered and filled.
        adView.setNativeAd(ad)

        val videoController = ad.videoController

        // Video callbacks are only attached when the ad actually carries video.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(EmptyAdListener())
        }
    }

    /**
     * Lets the next bind request a new ad. Releases nothing when no ad is held; otherwise calls
     * destroy() and clears the reference, so a second call does nothing.
     */
    fun releaseAd() {
        adLoader = null
        nativeAd?.run {
            destroy()
            nativeAd = null
        }
    }
}
