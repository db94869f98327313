package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ads.IntHolder;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

public class ActivityMainBinding extends MainBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // Values are the indexes the private constructor reads from bindings. Slot 0 is the root
        // layout, so the array must hold at least six entries.
        sViewsWithIds.put(R.id.splash, 1);
        sViewsWithIds.put(R.id.fl_contents_container, 2);
        sViewsWithIds.put(R.id.ll_adview_container, 3);
        sViewsWithIds.put(R.id.popup_container, 4);
        sViewsWithIds.put(R.id.bubble_native, 5);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 (bubble_native) becomes bubbleNative and slot 1 (splash) becomes splashView. The
        // order must match the MainBinding constructor.
        super(bindingComponent, view, 1, (FrameLayout) bindings[5], (FrameLayout) bindings[2], (LinearLayout) bindings[3], (FrameLayout) bindings[4], (View) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 8 marks the first pass (invalidateAll sets it again), so splash visibility is read
            // even before a view model arrives.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    // Dirty bits: 1 splash visibility field, 2 view model.
    @Override
    public void executeBindings() {
        long dirty;
        int splashVisibility;
        // Flags are copied and cleared under the lock. Changes arriving during binding set new
        // bits for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntHolder intHolder = this.viewModel;
        // Mask 11 is 1 + 2 + 8. Visibility is re-read on a value change, a new view model, or the
        // first pass.
        if ((dirty & 11) != 0) {
            ObservableField<Integer> visibility = intHolder != null ? intHolder.visibility : null;
            updateRegistration(0, visibility);
            splashVisibility = ViewDataBinding.safeUnbox(visibility != null ? visibility.get() : null);
        } else {
            splashVisibility = 0;
        }
        if ((dirty & 11) != 0) {
            this.splashView.setVisibility(splashVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the one registered by updateRegistration(0, ...) in executeBindings(), with code 0 marks bit 1.
        // Everything else is ignored.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(IntHolder intHolder) {
        // Bit 2 makes the next executeBindings() read visibility from the new holder, even when it is null.
        this.viewModel = intHolder;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((IntHolder) variable);
            return true;
        }
        return false;
    }
}
