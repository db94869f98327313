/*
 * Lets a native ad sit in a list as a BaseViewHolder beside regular items of type T. bindItem
 * ignores both the item and the position it receives. It binds the ad only when the data binding
 * is a UnifiedItemBinding.
 */
package app.media.player.holder;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.databinding2.UnifiedItemBinding;
import app.ui.adapter.BaseViewHolder;

import timber.log.Timber;

public final class NativeAdHolder<T> extends BaseViewHolder<T> {

    public final Context context;
    public final ViewDataBinding binding;
    /**
     * This is fully qualified because the type shares its simple name with this class.
     */
    public final app.ads.NativeAdHolder nativeAds;

    public NativeAdHolder(final Context context, final ViewDataBinding binding, final app.ads.NativeAdHolder nativeAds)
    {
        super(binding);

        this.context = context;
        this.binding = binding;
        this.nativeAds = nativeAds;
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    public void bindItem(final T item, final int position)
    {

        if(binding instanceof UnifiedItemBinding)
        {
            Timber.d("NativeHolder");

            nativeAds.bind(context, (UnifiedItemBinding)binding);

        }

    }

}
