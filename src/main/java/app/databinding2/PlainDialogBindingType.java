/*
 * Binds view_update so that a tap on the update text calls MainActivity.onClickUpdate. setActivity
 * stores the activity and sets bit 0x1. executeBindings then reuses one UpdateClickListener,
 * points it at the current activity and sets it on the text. When the activity is null, the text
 * gets a null click listener instead.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.ui.MainActivity;

/**
 * Binds view_update: its one tagged view calls activity.onClickUpdate. Dirty bits are 0x1
 * activity and 0x2 for the first pass.
 */
public class PlainDialogBindingType extends PlainDialogBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final TextView updateText;
    // variables
    public UpdateClickListener updateListener;
    /**
     * All bits are set until the constructor narrows the value to 0x2.
     */
    public long dirtyFlags = -1L;

    public PlainDialogBindingType(DataBindingComponent dataBindingComponent, View view) {
        // Two slots and no id map: 0 root, 1 update text.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    private PlainDialogBindingType(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(dataBindingComponent, view, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.updateText = (TextView) bindings[1];
        this.updateText.setTag(null);
        setRootTag(view);
        synchronized(this) {
            // 0x2 forces the listener block to run on the first pass, even before an activity is
            // set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.activity is accepted. For example, setVariable(BR.activity, activity) sets 0x1
        // and returns true.
        if (BR.activity == variableId) {
            setActivity((MainActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(MainActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivity activity = this.activity;
        UpdateClickListener activityClickUpdate = null;
        // 0x3 covers the first pass and setActivity. With a null activity, activityClickUpdate
        // stays null and the text's listener is removed, so taps do nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                activityClickUpdate = this.updateListener;
                if (activityClickUpdate == null) {
                    activityClickUpdate = new UpdateClickListener();
                    this.updateListener = activityClickUpdate;
                }
                // The reused listener is pointed at the newest activity before it is attached.
                activityClickUpdate.value = activity;
            }
            this.updateText.setOnClickListener(activityClickUpdate);
        }
    }

    /**
     * value must be set before the listener is attached, because onClick dereferences it without a
     * check.
     */
    public static class UpdateClickListener implements View.OnClickListener {
        public MainActivity value;
        @Override
        public void onClick(View view) {
            this.value.onClickUpdate(view);
        }
    }
}
