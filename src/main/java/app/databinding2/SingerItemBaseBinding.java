/*
 * Abstract binding for one singer row: a LinearLayout root with a name label. It also declares two
 * bound variables, an InputFragment called viewModel and a name string, set through abstract
 * setters. The static inflate method inflates the view_singer layout with the default binding
 * component and returns the binding created for that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.player.InputFragment;

import com.evbetec.gpie.R;

public abstract class SingerItemBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView nameLabel;
    public InputFragment viewModel;
    public String name;

    public SingerItemBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView nameLabel) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameLabel = nameLabel;
    }

    /**
     * Inflates R.layout.view_singer. Throws ClassCastException if the result is not a
     * SingerItemBaseBinding.
     */
    public static SingerItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot has effect only when root is non-null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_singer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(InputFragment viewModel);

    public abstract void setName(String name);
}
