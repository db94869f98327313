/*
 * Abstract base for a play row. It stores the row layout and the favorite, thumbnail, title and
 * duration views a subclass passes in, and declares the item, position and listener variables with
 * abstract setters. inflate creates the concrete binding from R.layout.item_play with the default
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.PlayModel;
import app.ui.listener.ItemListener;

import com.evbetec.gpie.R;

/**
 * Base binding for the item_play row: the row, its heart, thumbnail, title and duration views.
 */
public abstract class PlayItemBinding extends ViewDataBinding {
    public final ConstraintLayout itemLayout;
    public final AppCompatImageView ivItemPlayFavorite;
    public final AppCompatImageView ivItemPlayThumb;
    public final TextView titleView;
    public final TextView tvItemPlayDuration;

    // variables
    public PlayModel item;
    /**
     * Boxed, so it is null until a position is set.
     */
    public Integer position;
    public ItemListener listener;

    /**
     * Two arguments share AppCompatImageView and two share TextView, so swapping arguments of the
     * same type still compiles but binds the wrong views.
     */
    public PlayItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout itemLayout, AppCompatImageView ivItemPlayFavorite, AppCompatImageView ivItemPlayThumb, TextView titleView, TextView tvItemPlayDuration) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.ivItemPlayFavorite = ivItemPlayFavorite;
        this.ivItemPlayThumb = ivItemPlayThumb;
        this.titleView = titleView;
        this.tvItemPlayDuration = tvItemPlayDuration;
    }

    /**
     * The generic return type is inferred as PlayItemBinding, so the binding for this layout must
     * extend it or the cast fails.
     */
    public static PlayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(PlayModel item);

    public abstract void setPosition(Integer position);

    public abstract void setListener(ItemListener listener);
}
