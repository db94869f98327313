/*
 * Declares the binding for the view_policy layout, holding its CheckBox plus a MainActivity and a
 * FragmentPanel variable whose setters the concrete class supplies. bind attaches an existing view
 * through the default component and casts the result, so the view must come from that layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

import app.ui.dialog.FragmentPanel;

public abstract class PolicyViewBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    // variables
    public MainActivity activity;
    public FragmentPanel item;

    public PolicyViewBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox checkBox
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
    public abstract void setActivity(MainActivity activity);
    public abstract void setItem(FragmentPanel item);

    public static PolicyViewBinding bind(View view) {
        return (PolicyViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_policy);
    }
}
