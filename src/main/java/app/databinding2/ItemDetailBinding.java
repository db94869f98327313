/*
 * Declares the binding for an item detail screen: five view references set once in the
 * constructor, and a GoodwordsDetailFragment variable whose setter the concrete class supplies.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.player.GoodwordsDetailFragment;

public abstract class ItemDetailBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final AppCompatImageView icon;
    public final TextView contentText;
    public final TextView titleText;
    public final View divider;

    // variables
    public GoodwordsDetailFragment item;

    public ItemDetailBinding(Object bindingComponent, View root, int localFieldCount
            , FloatingActionButton fab
            , AppCompatImageView icon
            , TextView contentText
            , TextView titleText
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.icon = icon;
        this.contentText = contentText;
        this.titleText = titleText;
        this.divider = divider;
    }
    /**
     * Implementations store the fragment and schedule a rebind that attaches the fab and icon
     * listeners.
     */
    public abstract void setItem(GoodwordsDetailFragment item);

}
