/*
 * Declares the binding for the view_finish layout. It holds the contents LinearLayout and the
 * activity and item variables, and leaves their setters to the concrete class. bind attaches an
 * existing view through the default component and casts the result, so the view must have been
 * inflated from that layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evbetec.gpie.R;
import com.evbetec.gpie.ui.MainActivity;

import app.ui.dialog.ExpandablePanel;

public abstract class FinishViewBinding extends ViewDataBinding {

    public final LinearLayout llFinishDlgContents;

    // variables
    public MainActivity activity;
    public ExpandablePanel item;

    public FinishViewBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llFinishDlgContents
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llFinishDlgContents = llFinishDlgContents;
    }
    public abstract void setActivity(MainActivity activity);
    public abstract void setItem(ExpandablePanel item);

    public static FinishViewBinding bind(View view) {
        return (FinishViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_finish);
    }
}
