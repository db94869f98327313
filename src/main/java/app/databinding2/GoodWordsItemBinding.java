/*
 * Abstract base for a good-words row. It keeps the color view a subclass passes in and declares
 * the item, position and listener variables with abstract setters. inflate returns the concrete
 * binding for R.layout.item_goodwords using the default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.GoodWordsModel;
import app.ui.listener.OnGoodWordsClickListener;

import com.evbetec.gpie.R;

/**
 * Base binding for the item_goodwords row: the tinted color view plus the row variables.
 */
public abstract class GoodWordsItemBinding extends ViewDataBinding {
    public final ImageView colorView;

    // variables
    public GoodWordsModel item;
    /**
     * Boxed, so it stays null until setPosition is called.
     */
    public Integer position;
    public OnGoodWordsClickListener listener;

    public GoodWordsItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView colorView) {
        super(bindingComponent, root, localFieldCount);
        this.colorView = colorView;
    }

    /**
     * The return type is inferred as GoodWordsItemBinding, so the binding created for this layout
     * must extend it or the cast fails at run time.
     */
    public static GoodWordsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_goodwords, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(GoodWordsModel item);

    public abstract void setPosition(Integer position);

    public abstract void setListener(OnGoodWordsClickListener listener);
}
