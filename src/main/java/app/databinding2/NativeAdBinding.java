/*
 * Base for native ad layout bindings. It only stores final references to the ad's icon, headline,
 * body, call-to-action, media, containers, loading indicator, title and finish texts, and the
 * UnifiedNativeAdView that hosts them. It declares no variables or setters, so any ad content has
 * to be set directly on these views.
 */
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
     * Five parameters share the TextView type (body, call to action, headline, finish, title), so
     * a swapped argument still compiles; subclasses must pass them in exactly this order.
     */
    public NativeAdBinding(Object bindingComponent, View root, int localFieldCount, ImageView appIconView, TextView bodyView, TextView callToActionView, TextView headlineView, MediaView mediaView, FrameLayout iconContainer, LinearLayout contentLayout, ProgressBar loadingView, TextView finishText, TextView titleText, UnifiedNativeAdView adView) {
        super(bindingComponent, root, localFieldCount);
        this.appIconView = appIconView;
        this.bodyView = bodyView;
        this.callToActionView = callToActionView;
        this.headlineView = headlineView;
        this.mediaView = mediaView;
        this.iconContainer = iconContainer;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.finishText = finishText;
        this.titleText = titleText;
        this.adView = adView;
    }
}
