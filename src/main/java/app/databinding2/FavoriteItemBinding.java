/*
 * Abstract base for a favorites row. It keeps the thumbnail and duration views a subclass passes
 * in, and declares the item, position and listener variables, whose setters the subclass must
 * implement. inflate builds the concrete binding from R.layout.item_favorite with the default
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.PlayModel;
import app.ui.listener.OnFavoriteClickListener;

import com.evbetec.gpie.R;

/**
 * Base binding for the item_favorite row: thumbnail and duration views plus the row variables.
 */
public abstract class FavoriteItemBinding extends ViewDataBinding {
    public final AppCompatImageView ivItemFavoriteThumb;
    public final TextView tvItemFavoriteDuration;

    // variables
    public PlayModel item;
    /**
     * Boxed Integer, so a row whose position was never set holds null here.
     */
    public Integer position;
    public OnFavoriteClickListener listener;

    public FavoriteItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView ivItemFavoriteThumb, TextView tvItemFavoriteDuration) {
        super(bindingComponent, root, localFieldCount);
        this.ivItemFavoriteThumb = ivItemFavoriteThumb;
        this.tvItemFavoriteDuration = tvItemFavoriteDuration;
    }

    /**
     * The generic result is inferred as FavoriteItemBinding, so the binding made for this layout
     * must extend this class or the cast fails at run time.
     */
    public static FavoriteItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_favorite, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(PlayModel item);

    public abstract void setPosition(Integer position);

    public abstract void setListener(OnFavoriteClickListener listener);
}
