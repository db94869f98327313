/*
 * Clears its root's tag and keeps one dirty bit, so a pass is pending once after construction or
 * invalidateAll. executeBindings only clears that bit, and setVariable accepts no variable.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for view_unified, which binds nothing: the finish ad's views are looked up by id.
 */
public class ViewUnifiedBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;

    public ViewUnifiedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root's plain tag is cleared before setRootTag records this binding on the root.
        root.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No view is updated. Clearing the bit is all that hasPendingBindings needs to report
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so any variable set on this binding is reported as unknown.
        return false;
    }
}
