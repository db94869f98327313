package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Views for a native ad layout, all fixed at construction.
 */
public abstract class NativeAdBinding extends ViewDataBinding {
    public final ImageView appIconView;
    public final TextView titleText;
    public final ProgressBar loadingView;
    public final TextView headlineView;
    public final TextView bodyView;
    public final TextView callToActionView;
    public final MediaView mediaView;
    public final FrameLayout iconContainer;
    public final LinearLayout contentLayout;
    public final UnifiedNativeAdView adView;
    public final TextView finishText;

    /**
     * Five TextView parameters share a type, so a swapped argument compiles silently. Subclasses
     * rely on this order, e.g. the second view goes to bodyView and the tenth to titleText.
     */
    public NativeAdBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, TextView textView3, MediaView mediaView2, FrameLayout frameLayout, LinearLayout linearLayout, ProgressBar progressBar, TextView textView4, TextView textView5, UnifiedNativeAdView unifiedNativeAdView) {
        super(obj, view, i);
        this.appIconView = imageView;
        this.bodyView = textView;
        this.callToActionView = textView2;
        this.headlineView = textView3;
        this.mediaView = mediaView2;
        this.iconContainer = frameLayout;
        this.contentLayout = linearLayout;
        this.loadingView = progressBar;
        this.finishText = textView4;
        this.titleText = textView5;
        this.adView = unifiedNativeAdView;
    }
}
