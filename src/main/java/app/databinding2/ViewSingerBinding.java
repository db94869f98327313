/*
 * Shows one singer name and sends taps to the InputFragment's onSingerClick. Each setter records
 * its value, sets a dirty bit under the lock and requests a rebind. executeBindings clears the
 * bits, writes the name on the first pass or after setName, and makes this binding the root's
 * click listener on the first pass. A click reads the name and the view model when it happens, so
 * changing either needs no rewiring.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.player.InputFragment;

import com.evbetec.gpie.BR;

/**
 * One singer chip. Dirty bits: 1 view model, 2 name, 4 first pass. A tap searches the name.
 */
public class ViewSingerBinding extends SingerItemBaseBinding implements View.OnClickListener {
    /**
     * All bits are set until the constructor replaces the value with 4.
     */
    public long dirtyFlags = -1;

    public ViewSingerBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots and no id map: 0 root layout, 1 name label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ViewSingerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, because no observable is watched.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.nameLabel.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Without a view model a tap does nothing. A null name is passed on unchanged.
        if (this.viewModel != null) {
            this.viewModel.onSingerClick(this.name);
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 4 is the first pass only, so the listener is set once.
        if ((dirty & 4) != 0) {
            this.rootLayout.setOnClickListener(this);
        }
        // Mask 6 is 4 | 2: the first pass or setName. The view model bit 1 schedules a rebind but
        // updates no view.
        if ((dirty & 6) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, this.name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(InputFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // For example, setVariable(BR.name, "x") sets bit 2 and returns true. Other ids return
        // false, and a wrong value type throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((InputFragment) variable);
        } else if (BR.name == variableId) {
            setName((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
