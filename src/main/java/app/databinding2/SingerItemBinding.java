/*
 * Abstract binding for a singer list row: it holds the click listener, title and position used by
 * the layout, and declares the setters the generated subclass implements. inflate builds the
 * binding from item_singer with the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evbetec.gpie.R;

import app.ui.listener.OnStringClickListener;

public abstract class SingerItemBinding extends ViewDataBinding {
    @Nullable
    public OnStringClickListener listener;
    @Nullable
    public String title;
    @Nullable
    public Integer position;

    public SingerItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


    @NonNull
    public static SingerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException unless item_singer yields a SingerItemBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_singer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * In SingerItemBindingImpl each setter stores its value, marks a dirty bit and requests a
     * rebind.
     */
    public abstract void setListener(@Nullable OnStringClickListener listener);

    public abstract void setTitle(@Nullable String title);
    public abstract void setPosition(@Nullable Integer position);

}
