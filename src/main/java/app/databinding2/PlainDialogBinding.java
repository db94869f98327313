/*
 * Abstract base for the view_update layout that holds one MainActivity variable. bind attaches a
 * binding to a view that is already inflated, using the default component.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

/**
 * Base binding for the update view layout. It holds only the activity variable.
 */
public abstract class PlainDialogBinding extends ViewDataBinding {

    // variables
    public MainActivity activity;

    public PlainDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setActivity(MainActivity activity);

    public static PlainDialogBinding bind(View view) {
        // The result is cast to PlainDialogBinding, so the binding for this layout id must be a
        // subclass.
        return (PlainDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_update);
    }
}
