package app.ads

import android.app.Activity
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import c.c.b.c.a.d_2
import c.c.b.c.a.s
import c.c.b.c.a.u.c_2
import c.c.b.c.a.u.j_2
import c.c.b.c.c.m.e_2
import c.c.b.c.f.a.db
import c.c.b.c.f.a.fl2
import c.c.b.c.f.a.g5
import c.c.b.c.f.a.gk2
import c.c.b.c.f.a.kl2
import c.c.b.c.f.a.l2
import c.c.b.c.f.a.vl2
import c.c.b.c.f.a.w4
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.evbetec.gpie.R

class FullscreenAdHelper {
    lateinit var adViewContainer: ConstraintLayout
    var nativeAd: j_2? = null
    var isAdLoaded: Boolean = false

    /**
     * adViewContainer must be assigned before the ad arrives, because bindNativeAd reads it and an
     * unset lateinit property throws.
     */
    fun loadFullscreenAd(activity: Activity, parentView: ViewGroup) {
        val fullscreenAdUnitId = activity.getString(R.string.FULLSCREEN_NATIVE)

        // native ad loader for the fullscreen unit, set up step by step
        c.c.b.c.c.j.j_2.i(activity, "context cannot be null")
        val adClient = kl2.j.b
        val adapterFactory = db()
        // A null kl2.j.b aborts the load with NullPointerException before any builder is made.
        if (adClient == null) {
            throw NullPointerException()
        }
        val adLoaderBuilder = fl2(adClient, activity, fullscreenAdUnitId, adapterFactory).b(activity, false) as vl2

        // Each RemoteException while configuring the builder is only logged, and loading goes on
        // without that setting.
        try {
            adLoaderBuilder.G1(g5(j_2.a { bindNativeAd(parentView, it) }))
        } catch (e: RemoteException) {
            e_2.M2("Failed to add google native ad listener", e)
        }

        val videoOptionsBuilder = s.a()
        videoOptionsBuilder.a = true
        val videoOptions = videoOptionsBuilder.a()
        val nativeAdOptionsBuilder = c_2.a()
        nativeAdOptionsBuilder.e = videoOptions
        val nativeAdOptions = nativeAdOptionsBuilder.a()
        try {
            adLoaderBuilder.b3(l2(nativeAdOptions))
        } catch (e: RemoteException) {
            e_2.M2("Failed to specify native ad options", e)
        }

        // isAdLoaded changes only here: false from c, true from g.
        val adListener = object : c.c.b.c.a.c_2() {
            override fun c(errorCode: Int) {
                isAdLoaded = false
            }

            override fun g() {
                isAdLoaded = true
            }
        }
        try {
            adLoaderBuilder.l2(gk2(adListener))
        } catch (e: RemoteException) {
            e_2.M2("Failed to set AdListener.", e)
        }

        var adLoader: d_2? = null
        try {
            adLoader = d_2(activity, adLoaderBuilder.P3())
        } catch (e: RemoteException) {
            e_2.G2("Failed to build AdLoader.", e)
        }

        adLoader!!.a(c.c.b.c.a.e_2.a().a())
    }

    /**
     * adViewContainer must contain every id looked up below; a missing id yields a null view and a
     * crash on first use.
     */
    private fun bindNativeAd(parentView: ViewGroup, ad: j_2) {
        nativeAd = ad

        adViewContainer.run {
            val finishButton = findViewById<TextView>(R.id.tv_finish)
            finishButton.visibility = View.VISIBLE
            finishButton.setOnClickListener { clearContainer(parentView, it) }

            findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_contents).visibility = View.VISIBLE
            val adView = findViewById<UnifiedNativeAdView>(R.id.unifiedNativeAdView)

            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.setMediaView(mediaView)

            mediaView.setOnHierarchyChangeListener(AdjustBoundsWatcher())

            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            (adView.headlineView as TextView).text = ad.d()

            // A missing body stays INVISIBLE and keeps its space, while a missing button or icon
            // collapses with GONE.
            if (ad.b() == null) {
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = ad.b()
            }

            if (ad.c() == null) {
                adView.callToActionView.visibility = View.GONE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = ad.c()
            }

            // The ad must be a w4, or this cast throws ClassCastException.
            val adImpl = ad as w4
            if (adImpl.c_4 == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    adImpl.c_4.b
                )
                adView.iconView.visibility = View.VISIBLE
            }

            // Set after every asset view is assigned, so the ad view registers those views for
            // this ad.
            adView.setNativeAd(ad)

            val videoController = ad.e()

            if (videoController.a()) {
                videoController.b(FullscreenVideoCallbacks())
            }
        }
    }

    private fun clearContainer(contentView: ViewGroup, clearButton: View?) {
        // Removes every child of parentView, the ad view included.
        contentView.removeAllViews()
    }
}
