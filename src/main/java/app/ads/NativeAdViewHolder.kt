/*
 * Preloads a native ad for the FINISH_NATIVE unit and later shows it in a parent view, or shows a
 * default layout if no ad has arrived. load only stores the ad; BannerRetryListener receives this
 * holder, the activity and the parent. show picks between bindAdView and showDefaultContents, and
 * both replace every child of the parent. bindAdView inflates a fresh view_unified on each call,
 * fills its assets and keeps it in adView. destroy releases the held ad.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.evbetec.gpie.R

class NativeAdViewHolder {
    /**
     * Assigned only by bindAdView, and replaced with a new inflated view on each call.
     */
    lateinit var adView: UnifiedNativeAdView
    var nativeAd: UnifiedNativeAd? = null

    fun bindAdView(activity: Activity, parentView: ViewGroup, ad: UnifiedNativeAd) {
        nativeAd = ad
        // Inflating with a null root means the layout root's own layout_ attributes are not
        // applied; addView later gives it the parent's default layout params.
        adView = activity.layoutInflater.inflate(R.layout.view_unified, null) as UnifiedNativeAdView
        adView.run {
            val mediaView = findViewById<MediaView>(R.id.ad_media)!!
            setMediaView(mediaView)
            // ImageBoundsListener is notified when children are added to or removed from the media
            // view.
            mediaView.setOnHierarchyChangeListener(ImageBoundsListener())
            headlineView = findViewById(R.id.ad_headline)
            bodyView = findViewById(R.id.ad_body)
            callToActionView = findViewById(R.id.ad_call_to_action)
            iconView = findViewById(R.id.ad_app_icon)
            (headlineView as TextView).text = ad.headline

            // A missing body is made INVISIBLE, which keeps its space, while a missing
            // call-to-action or icon is made GONE.
            if (ad.body == null) {
                bodyView.visibility = View.INVISIBLE
            } else {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView).text = ad.body
            }

            if (ad.callToAction == null) {
                callToActionView.visibility = View.GONE
            } else {
                callToActionView.visibility = View.VISIBLE
                (callToActionView as TextView).text = ad.callToAction
            }

            if (ad.icon == null) {
                iconView.visibility = View.GONE
            } else {
                (iconView as ImageView).setImageDrawable(ad.icon.drawable)
                iconView.visibility = View.VISIBLE
            }
            // setNativeAd runs after every asset view is registered and filled.
            setNativeAd(ad)
            val videoController = ad.videoController

            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(EmptyRewardListener())
            }
        }

        // The parent's existing children are cleared so that only the ad view remains.
        parentView.run {
            removeAllViews()
            addView(adView)
        }
    }

    fun load(activity: Activity, parentView: ViewGroup) {
        // No NativeAdOptions are passed, so this request uses the loader's default native and
        // video options.
        AdLoader.Builder(activity, activity.getString(R.string.FINISH_NATIVE))
            .forUnifiedNativeAd { nativeAd = it }
            .withAdListener(BannerRetryListener(this, activity, parentView))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun show(activity: Activity, parentView: ViewGroup) {
        val ad = nativeAd
        // show does not wait for an ad. If one arrived before this call it is shown; otherwise the
        // default contents are shown.
        if (ad != null) bindAdView(activity, parentView, ad) else showDefaultContents(activity, parentView)
    }

    fun destroy() {
        nativeAd?.destroy()
    }

    fun showDefaultContents(activity: Activity, parentView: ViewGroup) {
        // Inflated fresh on each call with a null root, then it replaces everything in parentView.
        val defaultView = activity.layoutInflater.inflate(R.layout.view_finish_default_contents, null)
        parentView.run {
            removeAllViews()
            addView(defaultView)
        }
    }
}
