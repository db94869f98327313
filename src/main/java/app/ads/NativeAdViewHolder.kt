package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import c.c.b.c.a.u.j_2
import c.c.b.c.f.a.w4
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.evbetec.gpie.R

class NativeAdViewHolder {
    lateinit var adView: UnifiedNativeAdView
    var nativeAd: j_2? = null

    /**
     * Each call inflates a fresh ad view and replaces everything parentView held with it.
     */
    fun bindAdView(activity: Activity, parentView: ViewGroup, ad: j_2) {
        nativeAd = ad
        // Inflated with a null parent, so the root's layout_ attributes are ignored and addView
        // gives default layout params.
        adView = activity.layoutInflater.inflate(R.layout.view_unified, null) as UnifiedNativeAdView
        adView.run {
            val mediaView = findViewById<MediaView>(R.id.ad_media)
            setMediaView(mediaView)
            mediaView.setOnHierarchyChangeListener(ImageBoundsListener())
            headlineView = findViewById(R.id.ad_headline)
            bodyView = findViewById(R.id.ad_body)
            callToActionView = findViewById(R.id.ad_call_to_action)
            iconView = findViewById(R.id.ad_app_icon)
            (headlineView as TextView).text = ad.d()

            // A missing body stays INVISIBLE and keeps its space, while a missing button or icon
            // collapses with GONE.
            if (ad.b() == null) {
                bodyView.visibility = View.INVISIBLE
            } else {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView).text = ad.b()
            }

            if (ad.c() == null) {
                callToActionView.visibility = View.GONE
            } else {
                callToActionView.visibility = View.VISIBLE
                (callToActionView as TextView).text = ad.c()
            }

            val adImpl = ad as w4
            if (adImpl.c_4 == null) {
                iconView.visibility = View.GONE
            } else {
                (iconView as ImageView).setImageDrawable(adImpl.c_4.b)
                iconView.visibility = View.VISIBLE
            }
            // Set after all asset views are assigned, so they are registered with this ad.
            setNativeAd(ad)
            val videoController = ad.e()

            if (videoController.a()) {
                videoController.b(UnifiedVideoCallbacks())
            }
        }

        parentView.run {
            removeAllViews()
            addView(adView)
        }
    }

    /**
     * Empties parentView and shows only the default contents layout, replacing any ad view.
     */
    fun showDefaultContents(activity: Activity, parentView: ViewGroup) {
        val defaultView = activity.layoutInflater.inflate(R.layout.view_finish_default_contents, null) as View
        parentView.run {
            removeAllViews()
            addView(defaultView)
        }
    }
}
