/*
 * Requests one native ad and fills a pre-inflated bubble layout with its headline, body,
 * call-to-action and icon. It then lets the caller attach that layout to a parent once loading has
 * succeeded. load must run before show, and before the ad callback arrives, because both read
 * adViewContainer. The ad reaches bindNativeAd through the forUnifiedNativeAd callback, which
 * stores it in nativeAd, while the separate AdListener only flips isAdLoaded. show attaches the
 * container only when that flag is true, destroy releases the stored ad, and the finish button
 * empties the whole parent view.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.evbetec.gpie.R

class FullscreenAdHelper {
    /**
     * Set by load and read by show and bindNativeAd; reading it before load throws.
     */
    lateinit var adViewContainer: ConstraintLayout
    /**
     * Holds the last ad passed to bindNativeAd, so that destroy can release it.
     */
    var nativeAd: UnifiedNativeAd? = null
    var isAdLoaded: Boolean = false

    /**
     * adViewContainer is inflated here, before the ad arrives, because bindNativeAd reads it and an
     * unset lateinit property throws.
     */
    fun load(activity: Activity, parentView: ViewGroup) {
        val fullscreenAdUnitId = activity.getString(R.string.FULLSCREEN_NATIVE)
        // attachToRoot is false, so the container stays detached until show adds it to parentView.
        adViewContainer = activity.layoutInflater.inflate(R.layout.view_bubble_unified, parentView, false) as ConstraintLayout

        // Any video in the ad starts muted; these options reach the request through
        // withNativeAdOptions.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        // isAdLoaded changes only here: false from onAdFailedToLoad, true from onAdLoaded.
        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                isAdLoaded = false
            }

            override fun onAdLoaded() {
                isAdLoaded = true
            }
        }

        // loadAd sends a single request. The ad callback and the listener both run later, so load
        // returns before anything is bound or flagged.
        AdLoader.Builder(activity, fullscreenAdUnitId)
            .forUnifiedNativeAd { bindNativeAd(parentView, it) }
            .withNativeAdOptions(nativeAdOptions)
            .withAdListener(adListener)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun show(parentView: ViewGroup) {
        // If the request failed or has not finished yet, show adds nothing and the parent keeps
        // whatever it holds.
        if (isAdLoaded) {
            parentView.addView(adViewContainer)
        }
    }

    fun destroy() {
        nativeAd?.destroy()
    }

    private fun bindNativeAd(parentView: ViewGroup, ad: UnifiedNativeAd) {
        nativeAd = ad

        adViewContainer.run {
            val finishButton = findViewById<TextView>(R.id.tv_finish)!!
            finishButton.visibility = View.VISIBLE
            // Tapping finish calls removeAllViews on parentView, so every child of the parent
            // goes, not just the ad container.
            finishButton.setOnClickListener { clearContainer(parentView, it) }

            // The spinner and the content block swap visibility here, because binding only happens
            // once an ad has arrived.
            findViewById<ProgressBar>(R.id.loading)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_contents)!!.visibility = View.VISIBLE
            val adView = findViewById<UnifiedNativeAdView>(R.id.unifiedNativeAdView)!!

            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)!!
            adView.setMediaView(mediaView)

            // The watcher is told whenever a child view is added to or removed from the media
            // view.
            mediaView.setOnHierarchyChangeListener(AdjustBoundsWatcher())

            // The asset views are registered with the ad view before they are filled, so the ad
            // view knows which child shows each asset.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            (adView.headlineView as TextView).text = ad.headline

            // A missing body uses INVISIBLE, which keeps its space in the layout, whereas a
            // missing call-to-action or icon uses GONE and collapses.
            if (ad.body == null) {
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = ad.body
            }

            if (ad.callToAction == null) {
                adView.callToActionView.visibility = View.GONE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = ad.callToAction
            }

            if (ad.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    ad.icon.drawable
                )
                adView.iconView.visibility = View.VISIBLE
            }

            // setNativeAd runs only after every asset view has been registered and filled.
            adView.setNativeAd(ad)

            val videoController = ad.videoController

            // Lifecycle callbacks are attached only when the ad carries video; otherwise the
            // controller is left alone.
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(EmptyInterstitialListener())
            }
        }
    }

    private fun clearContainer(contentView: ViewGroup, clearButton: View?) {
        contentView.removeAllViews()
    }
}
