/*
 * Holds the views of a native ad row: the ad container, the app icon and its backdrop, the
 * headline, the call-to-action, two side labels and a loading bar. It has no binding variables, so
 * it only gives typed access to views that other code fills in; inflate builds it from
 * item_unified with the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evbetec.gpie.R;

public abstract class UnifiedItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView appIconView;
    @NonNull
    public final TextView callToActionView;
    @NonNull
    public final TextView headlineView;
    @NonNull
    public final UnifiedNativeAdView nativeAdView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView leftLabelView;
    @NonNull
    public final TextView rightLabelView;
    @NonNull
    public final View appIconBackground;

    /**
     * The subclass passes the views already cast from its bindings array; the argument order here
     * differs from their slot numbers, so the two lists must be kept in step.
     */
    public UnifiedItemBinding(Object bindingComponent, View root, int localFieldCount,
                              AppCompatImageView appIconView,
                              TextView callToActionView,
                              TextView headlineView,
                              UnifiedNativeAdView nativeAdView,
                              ProgressBar loadingBar,
                              TextView leftLabelView,
                              TextView rightLabelView,
                              View appIconBackground) {
        super(bindingComponent, root, localFieldCount);
        this.appIconView = appIconView;
        this.callToActionView = callToActionView;
        this.headlineView = headlineView;
        this.nativeAdView = nativeAdView;
        this.loadingBar = loadingBar;
        this.leftLabelView = leftLabelView;
        this.rightLabelView = rightLabelView;
        this.appIconBackground = appIconBackground;
    }

    @NonNull
    public static UnifiedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException unless item_unified yields a UnifiedItemBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_unified, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
